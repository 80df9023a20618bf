/*
 * Symbol style kinds coded -1 to 1, with UNKNOWN being -1; fromValue maps an integer code to its
 * constant by comparing each private code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SymbolStyleType {

    UNKNOWN (-1), DICTIONARYSYMBOLSTYLE (0), SYMBOLSTYLE (1);

    private final int mValue;

    public static SymbolStyleType fromValue(int value) {
        SymbolStyleType enumerableValue = null;
        for (SymbolStyleType enumValue : SymbolStyleType.values()) {
            if (value == enumValue.mValue) {
                enumerableValue = enumValue;
                break;
            }
        }
        // A code of 2 or more, or below -1, throws.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolStyleType.values()");
        }
        return enumerableValue;
    }

    SymbolStyleType(int value) {
        mValue = value;
    }
}
