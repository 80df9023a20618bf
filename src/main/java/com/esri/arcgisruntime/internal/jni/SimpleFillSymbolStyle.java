/*
 * Eight fill styles for a simple fill symbol, coded 0 to 7 in declaration order; fromValue maps a
 * code to its style and getValue returns a style's code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SimpleFillSymbolStyle {

    BACKWARDDIAGONAL (0), CROSS (1), DIAGONALCROSS (2), FORWARDDIAGONAL (3), HORIZONTAL (4), NULL (5), SOLID (6), VERTICAL (7);

    private final int mValue;

    SimpleFillSymbolStyle(int value) {
        mValue = value;
    }

    public static SimpleFillSymbolStyle fromValue(int value) {
        SimpleFillSymbolStyle enumerableValue = null;
        for (SimpleFillSymbolStyle enumValue : SimpleFillSymbolStyle.values()) {
            // For example, fromValue(6) stops at SOLID; a code of 8 or above matches nothing and
            // throws below.
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleFillSymbolStyle.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
