/*
 * Two barrier kinds, each carrying a fixed integer code; fromValue maps a code back to its
 * constant and getValue returns that code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum BarrierType {

    RESTRICTION (0), COSTADJUSTMENT (1);

    private final int mValue;

    BarrierType(int value) {
        mValue = value;
    }

    public static BarrierType fromValue(int value) {
        BarrierType enumerableValue = null;
        for (BarrierType enumValue : BarrierType.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Any code other than 0 or 1, for example 2, leaves the result null and fails here.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreBarrierType.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
