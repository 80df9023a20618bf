/*
 * Popup date formats coded -1 to 15, with UNKNOWN at -1 and the rest numbered in declaration
 * order; fromValue maps an integer code to its constant and getValue maps back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum PopupDateFormat {

    UNKNOWN (-1), DAYSHORTMONTHYEAR (0), LONGDATE (1), LONGMONTHDAYYEAR (2), LONGMONTHYEAR (3), SHORTDATE (4), SHORTDATELE (5), SHORTDATELELONGTIME (6), SHORTDATELELONGTIME24 (7), SHORTDATELESHORTTIME (8), SHORTDATELESHORTTIME24 (9), SHORTDATELONGTIME (10), SHORTDATELONGTIME24 (11), SHORTDATESHORTTIME (12), SHORTDATESHORTTIME24 (13), SHORTMONTHYEAR (14), YEAR (15);

    private final int mValue;

    PopupDateFormat(int value) {
        mValue = value;
    }

    public static PopupDateFormat fromValue(int value) {
        PopupDateFormat enumerableValue = null;
        // The scan covers all 17 constants in order and stops at the first equal code, so
        // fromValue(7) returns SHORTDATELELONGTIME24.
        for (PopupDateFormat enumValue : PopupDateFormat.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Codes such as 16 throw.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CorePopupDateFormat.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
