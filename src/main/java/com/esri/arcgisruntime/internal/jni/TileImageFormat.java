/*
 * Maps integer codes to tile image formats, UNKNOWN at -1 and the rest 0 to 6; getValue and
 * fromValue convert both ways.
 */
package com.esri.arcgisruntime.internal.jni;

public enum TileImageFormat {

    UNKNOWN(-1),
    PNG(0),
    PNG8(1),
    PNG24(2),
    PNG32(3),
    JPG(4),
    MIXED(5),
    LERC(6);

    private final int mValue;

    TileImageFormat(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    public static TileImageFormat fromValue(int value) {
        TileImageFormat result = null;
        for (TileImageFormat e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Codes below -1 or above 6 throw; an unrecognized format code is not turned into UNKNOWN.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreTileImageFormat.values()");
        }
        return result;
    }
}
