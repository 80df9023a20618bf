/*
 * Query options coded -1 to 2, with UNKNOWN holding -1; fromValue scans the constants for a
 * matching code and getValue gives the code back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum GenerateLayerQueryOption {

    UNKNOWN (-1), ALL (0), NONE (1), USEFILTER (2);

    private final int mValue;

    GenerateLayerQueryOption(int value) {
        mValue = value;
    }

    public static GenerateLayerQueryOption fromValue(int value) {
        GenerateLayerQueryOption enumerableValue = null;
        for (GenerateLayerQueryOption enumValue : GenerateLayerQueryOption.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // A code with no match, such as 3, throws rather than returning UNKNOWN, since UNKNOWN
        // matches only -1.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGenerateLayerQueryOption.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
