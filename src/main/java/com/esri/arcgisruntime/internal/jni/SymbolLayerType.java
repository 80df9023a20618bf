/*
 * Symbol layer kinds coded -1 to 9, with UNKNOWN being -1; fromValue walks the constants in
 * declaration order and returns the first whose private code equals the integer.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SymbolLayerType {

    UNKNOWN (-1), SYMBOLLAYER (0), MARKERSYMBOLLAYER (1), VECTORMARKERSYMBOLLAYER (2), STROKESYMBOLLAYER (3), SOLIDSTROKESYMBOLLAYER (4), PICTUREMARKERSYMBOLLAYER (5), FILLSYMBOLLAYER (6), SOLIDFILLSYMBOLLAYER (7), PICTUREFILLSYMBOLLAYER (8), HATCHFILLSYMBOLLAYER (9);

    private final int mValue;

    public static SymbolLayerType fromValue(int value) {
        SymbolLayerType enumerableValue = null;
        for (SymbolLayerType enumValue : SymbolLayerType.values()) {
            if (value == enumValue.mValue) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Codes with no constant, for example 10, throw UnsupportedOperationException rather than
        // yielding UNKNOWN.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolLayerType.values()");
        }
        return enumerableValue;
    }

    SymbolLayerType(int value) {
        mValue = value;
    }
}
