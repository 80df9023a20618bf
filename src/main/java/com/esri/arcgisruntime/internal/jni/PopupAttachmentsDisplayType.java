/*
 * Three ways to display popup attachments, coded 0 to 2; fromValue resolves a code to its constant
 * and getValue returns it.
 */
package com.esri.arcgisruntime.internal.jni;

public enum PopupAttachmentsDisplayType {

    LIST (0), PREVIEW (1), AUTO (2);

    private final int mValue;

    PopupAttachmentsDisplayType(int value) {
        mValue = value;
    }

    public static PopupAttachmentsDisplayType fromValue(int value) {
        PopupAttachmentsDisplayType enumerableValue = null;
        for (PopupAttachmentsDisplayType enumValue : PopupAttachmentsDisplayType.values()) {
            if (value == enumValue.getValue()) {
                enumerableValue = enumValue;
                break;
            }
        }
        // Unknown codes, for example 3, are rejected with UnsupportedOperationException rather
        // than defaulting to AUTO.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CorePopupAttachmentsDisplayType.values()");
        }
        return enumerableValue;
    }

    public int getValue() {
        return mValue;
    }
}
