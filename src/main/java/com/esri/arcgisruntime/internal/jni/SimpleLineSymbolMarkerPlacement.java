/*
 * Marker placements on a simple line symbol, coded 0 for BEGIN, 1 for END and 2 for BEGINANDEND;
 * fromValue and getValue convert between codes and constants.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SimpleLineSymbolMarkerPlacement {

    BEGIN (0), END (1), BEGINANDEND (2);

    private final int mValue;

    SimpleLineSymbolMarkerPlacement(int value) {
        mValue = value;
    }

    public static SimpleLineSymbolMarkerPlacement fromValue(int value) {
        SimpleLineSymbolMarkerPlacement enumerableValue = null;
        for (SimpleLineSymbolMarkerPlacement enumValue : SimpleLineSymbolMarkerPlacement.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Codes outside 0 to 2, for example -1, leave the result null and throw
        // UnsupportedOperationException.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleLineSymbolMarkerPlacement.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
