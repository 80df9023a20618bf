/*
 * Maps integer codes to color kinds, UNKNOWN being -1.
 */
package com.esri.arcgisruntime.internal.jni;

public enum ColorType {

    UNKNOWN(-1),
    RGBCOLOR(0);

    private final int mValue;

    ColorType(int value) {
        mValue = value;
    }

    /**
     * Linear scan of values(); fromValue(0) yields RGBCOLOR, while an unlisted code such as 1
     * throws instead of returning null.
     */
    public static ColorType fromValue(int value) {
        ColorType result = null;
        for (ColorType e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreColorType.values()");
        }
        return result;
    }
}
