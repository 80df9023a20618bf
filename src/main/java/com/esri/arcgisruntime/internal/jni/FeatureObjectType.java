/*
 * Maps integer codes to feature object kinds, UNKNOWN at -1, with fromValue resolving a code to
 * its constant.
 */
package com.esri.arcgisruntime.internal.jni;

public enum FeatureObjectType {

    UNKNOWN(-1),
    ARCGISFEATURE(0),
    FEATURE(1);

    private final int mValue;

    FeatureObjectType(int value) {
        mValue = value;
    }

    /**
     * Checks each constant's mValue in declaration order; fromValue(1) returns FEATURE, and codes
     * outside -1 to 1 throw.
     */
    public static FeatureObjectType fromValue(int value) {
        FeatureObjectType result = null;
        for (FeatureObjectType e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureObjectType.values()");
        }
        return result;
    }
}
