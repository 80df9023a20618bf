/*
 * Two wrap-around modes with codes 0 and 1; getValue and fromValue convert between constant and
 * code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum WrapAroundMode {

    ENABLEDWHENSUPPORTED(0),
    DISABLED(1);

    private final int mValue;

    WrapAroundMode(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    public static WrapAroundMode fromValue(int value) {
        WrapAroundMode result = null;
        for (WrapAroundMode e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Any code other than 0 or 1 throws, so fromValue accepts only the codes getValue can
        // produce.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreWrapAroundMode.values()");
        }
        return result;
    }
}
