/*
 * Unit categories coded -1 to 2, with UNKNOWN being -1; fromValue returns the constant whose
 * private code equals the argument.
 */
package com.esri.arcgisruntime.internal.jni;

public enum UnitType {

    UNKNOWN (-1), LINEARUNIT (0), ANGULARUNIT (1), AREAUNIT (2);

    private final int mValue;

    public static UnitType fromValue(int value) {
        UnitType enumerableValue = null;
        for (UnitType enumValue : UnitType.values()) {
            if (value == enumValue.mValue) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Codes outside -1 to 2, for example 3, throw rather than mapping to UNKNOWN.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUnitType.values()");
        }
        return enumerableValue;
    }

    UnitType(int value) {
        mValue = value;
    }
}
