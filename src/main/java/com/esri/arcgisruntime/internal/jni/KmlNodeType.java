/*
 * KML node kinds coded -1 to 7, with UNKNOWN at -1; fromValue turns an integer code into its
 * constant by comparing it against each stored code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum KmlNodeType {

    UNKNOWN (-1), KMLDOCUMENT (0), KMLFOLDER (1), KMLNETWORKLINK (2), KMLPLACEMARK (3), KMLPHOTOOVERLAY (4), KMLGROUNDOVERLAY (5), KMLSCREENOVERLAY (6), KMLTOUR (7);

    private final int mValue;

    public static KmlNodeType fromValue(int value) {
        KmlNodeType enumerableValue = null;
        for (KmlNodeType enumValue : KmlNodeType.values()) {
            if (value == enumValue.mValue) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Codes outside -1 to 7, for instance 8, throw instead of mapping to UNKNOWN.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLNodeType.values()");
        }
        return enumerableValue;
    }

    KmlNodeType(int value) {
        mValue = value;
    }
}
