/*
 * Maps integer codes -1, 0 and 1 to item kinds; fromValue resolves a code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum ItemType {

    UNKNOWN(-1),
    PORTALITEM(0),
    LOCALITEM(1);

    private final int mValue;

    ItemType(int value) {
        mValue = value;
    }

    public static ItemType fromValue(int value) {
        ItemType result = null;
        for (ItemType e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Codes outside -1 to 1 end here with an exception, so callers never receive null.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreItemType.values()");
        }
        return result;
    }
}
