/*
 * Image formats coded -1 to 9, where UNKNOWN is -1 and DEFAULT is 0; fromValue finds the constant
 * for an integer code and getValue returns a constant's code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum MapServiceImageFormat {

    UNKNOWN (-1), DEFAULT (0), PNG (1), PNG8 (2), PNG24 (3), PNG32 (4), JPG (5), JPGPNG (6), BMP (7), GIF (8), TIFF (9);

    private final int mValue;

    MapServiceImageFormat(int value) {
        mValue = value;
    }

    public static MapServiceImageFormat fromValue(int value) {
        MapServiceImageFormat enumerableValue = null;
        for (MapServiceImageFormat enumValue : MapServiceImageFormat.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // A code above 9 or below -1, for example 10, throws here.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreMapServiceImageFormat.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
