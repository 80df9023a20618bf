/*
 * Seven trace kinds coded 0 to 6 in declaration order; fromValue matches a code against each
 * constant's getValue, and getValue returns that code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum UtilityTraceType {

    CONNECTED (0), SUBNETWORK (1), UPSTREAM (2), DOWNSTREAM (3), ISOLATION (4), LOOPS (5), SHORTESTPATH (6);

    private final int mValue;

    public static UtilityTraceType fromValue(int value) {
        UtilityTraceType enumerableValue = null;
        for (UtilityTraceType enumValue : UtilityTraceType.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Negative codes and codes above 6, say 7, match nothing and throw.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceType.values()");
        }
        return enumerableValue;
    }

    UtilityTraceType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
