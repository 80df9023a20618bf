/*
 * Three KML refresh modes coded 0, 1 and 2; fromValue and getValue convert between a constant and
 * its integer code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum KmlRefreshMode {

    ONCHANGE (0), ONINTERVAL (1), ONEXPIRE (2);

    private final int mValue;

    KmlRefreshMode(int value) {
        mValue = value;
    }

    public static KmlRefreshMode fromValue(int value) {
        KmlRefreshMode enumerableValue = null;
        for (KmlRefreshMode enumValue : KmlRefreshMode.values()) {
            // The scan returns at the first equal code, so fromValue(1) stops at ONINTERVAL; a
            // code such as -1 matches nothing and throws below.
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLRefreshMode.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
