/*
 * Four barrier weights, NONE to HIGH, with codes 0 to 3 ascending in declaration order; getValue
 * and fromValue convert both ways.
 */
package com.esri.arcgisruntime.internal.jni;

public enum LabelBarrierWeight2 {

    NONE(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private final int mValue;

    LabelBarrierWeight2(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    public static LabelBarrierWeight2 fromValue(int value) {
        LabelBarrierWeight2 result = null;
        for (LabelBarrierWeight2 e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // No UNKNOWN constant exists, so a code such as 4 or -1 throws rather than falling back.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelBarrierWeight.values()");
        }
        return result;
    }
}
