/*
 * Ties linear units to fixed, non-contiguous integer codes; OTHER is 0 and the rest lie between
 * 1025 and 109008.
 */
package com.esri.arcgisruntime.internal.jni;

public enum LinearUnitId2 {

    OTHER(0),
    MILLIMETERS(1025),
    CENTIMETERS(1033),
    METERS(9001),
    FEET(9002),
    NAUTICALMILES(9030),
    KILOMETERS(9036),
    MILES(9093),
    YARDS(9096),
    INCHES(109008);

    private final int mValue;

    LinearUnitId2(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    /**
     * Needs an exact match, so fromValue(9001) gives METERS while a nearby code such as 9000
     * throws.
     */
    public static LinearUnitId2 fromValue(int value) {
        LinearUnitId2 result = null;
        for (LinearUnitId2 e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLinearUnitId.values()");
        }
        return result;
    }
}
