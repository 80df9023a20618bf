/*
 * Maps integer codes to spatial relationship kinds, UNKNOWN at -1 and the rest 0 to 10 in
 * declaration order; getValue and fromValue convert both ways.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SpatialRelationship {

    UNKNOWN(-1),
    RELATE(0),
    EQUALS(1),
    DISJOINT(2),
    INTERSECTS(3),
    TOUCHES(4),
    CROSSES(5),
    WITHIN(6),
    CONTAINS(7),
    OVERLAPS(8),
    ENVELOPEINTERSECTS(9),
    INDEXINTERSECTS(10);

    private final int mValue;

    SpatialRelationship(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    /**
     * Linear scan over twelve constants; fromValue(3) returns INTERSECTS on the fifth comparison,
     * and codes outside -1 to 10 throw UnsupportedOperationException.
     */
    public static SpatialRelationship fromValue(int value) {
        SpatialRelationship result = null;
        for (SpatialRelationship e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSpatialRelationship.values()");
        }
        return result;
    }
}
