/*
 * Three rendering modes with codes 0 to 2; getValue and fromValue convert both ways, so
 * fromValue(m.getValue()) returns m for each mode.
 */
package com.esri.arcgisruntime.internal.jni;

public enum FeatureRenderingMode {

    AUTOMATIC(0),
    STATIC(1),
    DYNAMIC(2);

    private final int mValue;

    FeatureRenderingMode(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    public static FeatureRenderingMode fromValue(int value) {
        FeatureRenderingMode result = null;
        for (FeatureRenderingMode e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Any code outside 0 to 2, including -1, throws, since no constant stands for an unknown
        // mode.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureRenderingMode.values()");
        }
        return result;
    }
}
