/*
 * Maps integer codes to geometry kinds, UNKNOWN being -1 and the rest 1 to 5; getValue and
 * fromValue convert both ways.
 */
package com.esri.arcgisruntime.internal.jni;

public enum GeometryType2 {

    UNKNOWN(-1),
    POINT(1),
    ENVELOPE(2),
    POLYLINE(3),
    POLYGON(4),
    MULTIPOINT(5);

    private final int mValue;

    GeometryType2(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    public static GeometryType2 fromValue(int value) {
        GeometryType2 result = null;
        for (GeometryType2 e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Code 0 has no constant, so fromValue(0) throws here, as does any value above 5 or below
        // -1.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryType.values()");
        }
        return result;
    }
}
