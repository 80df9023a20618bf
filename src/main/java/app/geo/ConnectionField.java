/*
 * Describes the attributes of a connection record, pairing each constant with its stored field
 * name and ArcGIS field type, which getKey and getType return to code that works through
 * FieldDescriptor.
 */
package app.geo;

import app.mission2.FieldDescriptor;

import com.esri.arcgisruntime.data.Field;

public enum ConnectionField implements FieldDescriptor {

    STATUS("state", Field.Type.INTEGER),
    USERNAME("username", Field.Type.TEXT),
    TIMESTAMP("ts", Field.Type.DATE),
    APP_ID("app_id", Field.Type.TEXT),
    CONNECTION_ID("connection_id", Field.Type.TEXT),
    P2P_NETWORK_ID("peer_to_peer_network_id", Field.Type.TEXT);

    /**
     * Set once in the constructor, so each constant's key and type stay fixed.
     */
    public final String fieldName;
    public final Field.Type fieldType;

    ConnectionField(String fieldName, Field.Type fieldType) {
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
