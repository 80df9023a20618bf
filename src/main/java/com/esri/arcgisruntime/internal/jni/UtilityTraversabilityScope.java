/*
 * Three traversability scopes coded 0 for JUNCTIONSANDEDGES, 1 for JUNCTIONS and 2 for EDGES;
 * fromValue and getValue convert between codes and constants.
 */
package com.esri.arcgisruntime.internal.jni;

public enum UtilityTraversabilityScope {

    JUNCTIONSANDEDGES (0), JUNCTIONS (1), EDGES (2);

    private final int mValue;

    UtilityTraversabilityScope(int value) {
        mValue = value;
    }

    public static UtilityTraversabilityScope fromValue(int value) {
        UtilityTraversabilityScope enumerableValue = null;
        for (UtilityTraversabilityScope enumValue : UtilityTraversabilityScope.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Any other code, such as 3, leaves the result null and throws
        // UnsupportedOperationException.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraversabilityScope.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
