/*
 * Four display orientations, each paired with a fixed integer code from 0 to 3 that getValue
 * returns.
 */
package com.esri.arcgisruntime.internal.jni;

public enum DisplayOrientation {

    PORTRAIT (0), LANDSCAPELEFT (1), REVERSEPORTRAIT (2), LANDSCAPERIGHT (3);

    private final int mValue;

    DisplayOrientation(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
