/*
 * Maps integer codes -1, 0 and 1 to execution types; getValue yields a constant's code and
 * fromValue looks one up.
 */
package com.esri.arcgisruntime.internal.jni;

public enum GeoprocessingExecutionType {
    UNKNOWN(-1),
    ASYNCHRONOUSSUBMIT(0),
    SYNCHRONOUSEXECUTE(1);

    private final int mValue;

    GeoprocessingExecutionType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear scan that stops at the first match; fromValue(1) returns SYNCHRONOUSEXECUTE, while
     * fromValue(2) throws UnsupportedOperationException rather than returning null.
     */
    public static GeoprocessingExecutionType fromValue(int value) {
        GeoprocessingExecutionType result = null;
        for (GeoprocessingExecutionType e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoprocessingExecutionType.values()");
        }
        return result;
    }
}
