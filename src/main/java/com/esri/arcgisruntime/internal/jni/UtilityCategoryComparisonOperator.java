/*
 * Two category operators, EXISTS at 0 and DOESNOTEXIST at 1, converted to and from codes by
 * getValue and fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum UtilityCategoryComparisonOperator {

    EXISTS(0),
    DOESNOTEXIST(1);


    private final int mValue;

    UtilityCategoryComparisonOperator(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    public static UtilityCategoryComparisonOperator fromValue(int value) {
        UtilityCategoryComparisonOperator result = null;
        for (UtilityCategoryComparisonOperator e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Only 0 and 1 resolve; any other code throws UnsupportedOperationException rather than
        // returning null or a default constant.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityCategoryComparisonOperator.values()");
        }
        return result;
    }
}
