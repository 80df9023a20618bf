/*
 * Two label units for an MGRS grid, coded 0 and 1, convertible in both directions through
 * fromValue and getValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum MgrsGridLabelUnit {

    KILOMETERSMETERS (0), METERS (1);

    private final int mValue;

    MgrsGridLabelUnit(int value) {
        mValue = value;
    }

    public static MgrsGridLabelUnit fromValue(int value) {
        MgrsGridLabelUnit enumerableValue = null;
        for (MgrsGridLabelUnit enumValue : MgrsGridLabelUnit.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Any code other than 0 or 1 leaves the result null and throws
        // UnsupportedOperationException, naming the rejected value in its message.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreMGRSGridLabelUnit.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
