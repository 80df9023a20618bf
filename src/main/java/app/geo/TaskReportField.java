/*
 * Lists the attributes of a task report record with their stored field names and ArcGIS field
 * types, exposed through FieldDescriptor's getKey and getType.
 */
package app.geo;

import app.mission2.FieldDescriptor;

import com.esri.arcgisruntime.data.Field;

public enum TaskReportField implements FieldDescriptor {

    ID("objectid", Field.Type.OID),
    MISSION_ID("mission_id", Field.Type.TEXT),
    REPORT_TYPE("report_type", Field.Type.TEXT),
    /**
     * Typed OID like ID, though it is a separate task_id column.
     */
    TASK_ID("task_id", Field.Type.OID),
    CREATED_USER("created_user", Field.Type.TEXT),
    CREATED_DATE("created_date", Field.Type.DATE),
    LAST_EDITED_USER("last_edited_user", Field.Type.TEXT),
    LAST_EDITED_DATE("last_edited_date", Field.Type.DATE),
    STALE_TIME("stale_time", Field.Type.DATE);

    public final String fieldName;
    public final Field.Type fieldType;

    TaskReportField(String fieldName, Field.Type fieldType) {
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
