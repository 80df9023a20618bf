/*
 * Maps codes 0 to 9 to attribute comparison operators, with getValue giving a constant's code and
 * fromValue the reverse.
 */
package com.esri.arcgisruntime.internal.jni;

public enum UtilityAttributeComparisonOperator {

    EQUAL(0),
    NOTEQUAL(1),
    GREATERTHAN(2),
    GREATERTHANEQUAL(3),
    LESSTHAN(4),
    LESSTHANEQUAL(5),
    INCLUDESTHEVALUES(6),
    DOESNOTINCLUDETHEVALUES(7),
    INCLUDESANY(8),
    DOESNOTINCLUDEANY(9);

    private final int mValue;

    UtilityAttributeComparisonOperator(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    /**
     * Scans the ten constants in order; fromValue(5) returns LESSTHANEQUAL on the sixth
     * comparison, and a code like 10 or -1 throws since no UNKNOWN constant exists.
     */
    public static UtilityAttributeComparisonOperator fromValue(int value) {
        UtilityAttributeComparisonOperator result = null;
        for (UtilityAttributeComparisonOperator e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAttributeComparisonOperator.values()");
        }
        return result;
    }
}
