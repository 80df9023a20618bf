/*
 * Lists the attributes of a message record, each with its stored field name and ArcGIS field type:
 * identity, mission and thread links, timing, sender and recipients, content, sketch and
 * attachments, and edit tracking. getKey and getType expose each pair through FieldDescriptor.
 */
package app.geo;

import app.mission2.FieldDescriptor;

import com.esri.arcgisruntime.data.Field;

public enum MessageField implements FieldDescriptor {

    ID("objectid", Field.Type.OID),
    MISSION_ID("mission_id", Field.Type.TEXT),
    DEVICE_ID("device_id", Field.Type.TEXT),
    MSG_ID("msg_id", Field.Type.TEXT),
    MSG_TYPE("msg_type", Field.Type.INTEGER),
    /**
     * The three message DATE fields have keys that differ from their constant names, such as
     * msg_time here, so look up columns by getKey, not by name().
     */
    MSG_TIMESTAMP("msg_time", Field.Type.DATE),
    MESSAGE_START("msg_start", Field.Type.DATE),
    MSG_STALE("msg_stale", Field.Type.DATE),
    MSG_TITLE("msg_title", Field.Type.TEXT),
    MSG_SENDER("sender", Field.Type.TEXT),
    /**
     * Receivers, member targets and team targets are each a single TEXT field, so a list of
     * several entries must fit in one string.
     */
    MSG_RECEIVERS("receivers", Field.Type.TEXT),
    MSG_MEMBERS("to_members", Field.Type.TEXT),
    MSG_TEAMS("to_teams", Field.Type.TEXT),
    MSG_CONTENT("msg_content", Field.Type.TEXT),
    MSG_SKETCH("msg_sketch", Field.Type.TEXT),
    APP_ID("app_id", Field.Type.TEXT),
    LOCATION_SOURCE("location_source", Field.Type.TEXT),
    ALTITUDE("altitude", Field.Type.DOUBLE),
    MSG_ATTACHMENTS("msg_attachments", Field.Type.TEXT),
    MSG_THREAD_ID("thread_id", Field.Type.TEXT),
    DATA_SOURCE("data_source", Field.Type.TEXT),
    CREATED_USER("created_user", Field.Type.TEXT),
    CREATED_DATE("created_date", Field.Type.DATE),
    LAST_EDITED_USER("last_edited_user", Field.Type.TEXT),
    LAST_EDITED_DATE("last_edited_date", Field.Type.DATE);

    public final String fieldName;
    public final Field.Type fieldType;

    MessageField(String fieldName, Field.Type fieldType) {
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
