/*
 * Two line-marker styles, NONE coded 0 and ARROW coded 1; fromValue turns a code into its constant
 * and getValue returns the code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SimpleLineSymbolMarkerStyle {

    NONE (0), ARROW (1);

    private final int mValue;

    SimpleLineSymbolMarkerStyle(int value) {
        mValue = value;
    }

    public static SimpleLineSymbolMarkerStyle fromValue(int value) {
        SimpleLineSymbolMarkerStyle enumerableValue = null;
        for (SimpleLineSymbolMarkerStyle enumValue : SimpleLineSymbolMarkerStyle.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Any other code, such as 2, throws instead of falling back to NONE.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleLineSymbolMarkerStyle.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
