/*
 * Two symbol size units, DIPS coded 0 and METERS coded 1; fromValue and getValue convert between a
 * unit and its code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SymbolSizeUnits {

    DIPS (0), METERS (1);

    private final int mValue;

    SymbolSizeUnits(int value) {
        mValue = value;
    }

    public static SymbolSizeUnits fromValue(int value) {
        SymbolSizeUnits enumerableValue = null;
        for (SymbolSizeUnits enumValue : SymbolSizeUnits.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Any code other than 0 or 1, say 2, throws here.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolSizeUnits.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
