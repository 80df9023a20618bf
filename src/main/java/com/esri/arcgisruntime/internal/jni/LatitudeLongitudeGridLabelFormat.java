/*
 * Two label formats for a latitude-longitude grid, coded 0 for decimal degrees and 1 for
 * degrees-minutes-seconds; fromValue maps codes to constants and getValue maps back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum LatitudeLongitudeGridLabelFormat {

    DECIMALDEGREES (0), DEGREESMINUTESSECONDS (1);

    private final int mValue;

    LatitudeLongitudeGridLabelFormat(int value) {
        mValue = value;
    }

    public static LatitudeLongitudeGridLabelFormat fromValue(int value) {
        LatitudeLongitudeGridLabelFormat enumerableValue = null;
        for (LatitudeLongitudeGridLabelFormat enumValue : LatitudeLongitudeGridLabelFormat.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Only 0 and 1 resolve; any other code, say 5, reaches this check with a null result and
        // throws.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLatitudeLongitudeGridLabelFormat.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
