/*
 * Lists the attributes of a location track record, each tied to its stored field name and ArcGIS
 * field type, covering position, accuracy, motion, battery, device and session identity, and edit
 * tracking. getKey and getType hand these pairs to code working through FieldDescriptor.
 */
package app.geo;

import app.mission2.FieldDescriptor;

import com.esri.arcgisruntime.data.Field;

public enum LocationField implements FieldDescriptor {

    /**
     * The only constant typed OID; its key names the object id column.
     */
    ID("objectid", Field.Type.OID),
    /**
     * Activity and battery state are stored as integer codes, not as text.
     */
    ACTIVITY("activity", Field.Type.INTEGER),
    ALTITUDE("altitude", Field.Type.DOUBLE),
    APP_ID("app_id", Field.Type.TEXT),
    CALL_SIGN("callsign", Field.Type.TEXT),
    BATTERY_PERCENTAGE("battery_percentage", Field.Type.DOUBLE),
    BATTERY_STATE("battery_state", Field.Type.INTEGER),
    COURSE("course", Field.Type.DOUBLE),
    DEVICE_ID("device_id", Field.Type.TEXT),
    FLOOR("floor", Field.Type.INTEGER),
    HORIZONTAL_ACCURACY("horizontal_accuracy", Field.Type.DOUBLE),
    LOCATION_SOURCE("location_source", Field.Type.TEXT),
    LOCATION_TIMESTAMP("location_timestamp", Field.Type.DATE),
    SESSION_ID("session_id", Field.Type.TEXT),
    SIGNAL_STRENGTH("signal_strength", Field.Type.DOUBLE),
    SPEED("speed", Field.Type.DOUBLE),
    VERTICAL_ACCURACY("vertical_accuracy", Field.Type.DOUBLE),
    CREATED_USER("created_user", Field.Type.TEXT),
    CREATED_DATE("created_date", Field.Type.DATE),
    LAST_EDITED_USER("last_edited_user", Field.Type.TEXT),
    LAST_EDITED_DATE("last_edited_date", Field.Type.DATE);

    /**
     * Fixed per constant by the constructor and read back by getKey and getType.
     */
    public final String fieldName;
    public final Field.Type fieldType;

    LocationField(String fieldName, Field.Type fieldType) {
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
