/*
 * Lists the attributes of a task record, each with its stored field name and ArcGIS field type:
 * mission link, description and notes, status and priority, one date per status change, assignee,
 * report links, stale time, edit tracking and attached files. getKey and getType expose each pair
 * through FieldDescriptor.
 */
package app.geo;

import app.mission2.FieldDescriptor;

import com.esri.arcgisruntime.data.Field;

public enum TaskField implements FieldDescriptor {

    ID("objectid", Field.Type.OID),
    NAME("name", Field.Type.TEXT),
    MISSION_ID("mission_id", Field.Type.TEXT),
    DESCRIPTION("description", Field.Type.TEXT),
    STATUS("status", Field.Type.INTEGER),
    NOTES("notes", Field.Type.TEXT),
    DECLINED_COMMENT("declined_comment", Field.Type.TEXT),
    PRIORITY("priority", Field.Type.INTEGER),
    DUE_DATE("due_date", Field.Type.DATE),
    ASSIGNED_DATE("assigned_date", Field.Type.DATE),
    COMPLETED_DATE("completed_date", Field.Type.DATE),
    DECLINED_DATE("declined_date", Field.Type.DATE),
    PAUSED_DATE("paused_date", Field.Type.DATE),
    IN_PROGRESS_DATE("in_progress_date", Field.Type.DATE),
    /**
     * The key is assignee_id, which does not follow from the constant name, so match columns by
     * getKey.
     */
    ASSIGNED_TO("assignee_id", Field.Type.TEXT),
    REPORT_FORM_ID("report_form_id", Field.Type.TEXT),
    REPORT_URL("report_url", Field.Type.TEXT),
    STALE_TIME("stale_time", Field.Type.DATE),
    LAST_EDITED_USER("last_edited_user", Field.Type.TEXT),
    LAST_EDITED_DATE("last_edited_date", Field.Type.DATE),
    REPORT_SERVICE_URL("report_service_url", Field.Type.TEXT),
    CREATED_USER("created_user", Field.Type.TEXT),
    CREATED_DATE("created_date", Field.Type.DATE),
    /**
     * The only key here with spaces and capitals and the only BLOB field; code that builds queries
     * from keys must use it exactly as written.
     */
    PHOTOS_AND_FILES("Photos And Files", Field.Type.BLOB);

    public final String fieldName;
    public final Field.Type fieldType;

    TaskField(String fieldName, Field.Type fieldType) {
        this.fieldName = fieldName;
        this.fieldType = fieldType;
    }

    @Override
    public final Field.Type getType() {
        return fieldType;
    }

    @Override
    public final String getKey() {
        return fieldName;
    }
}
