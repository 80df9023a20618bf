/*
 * Three group visibility modes coded 0 to 2, converted in both directions by fromValue and
 * getValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum GroupVisibilityMode {

    INDEPENDENT (0), INHERITED (1), EXCLUSIVE (2);

    private final int mValue;

    GroupVisibilityMode(int value) {
        mValue = value;
    }

    public static GroupVisibilityMode fromValue(int value) {
        GroupVisibilityMode enumerableValue = null;
        // The scan runs in declaration order and the first constant whose code equals the argument
        // wins, so 2 yields EXCLUSIVE.
        for (GroupVisibilityMode enumValue : GroupVisibilityMode.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Codes outside 0 to 2 reach this point with a null result and throw.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGroupVisibilityMode.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
