/*
 * Popup element kinds coded -1 for UNKNOWN and 0 to 4 for the rest, with fromValue decoding a
 * code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum PopupElementType {

  UNKNOWN(-1),

  TEXTPOPUPELEMENT(0),

  FIELDSPOPUPELEMENT(1),

  MEDIAPOPUPELEMENT(2),

  ATTACHMENTSPOPUPELEMENT(3),

  EXPRESSIONPOPUPELEMENT(4);

  private final int mValue;

  PopupElementType(int value) {
    mValue = value;
  }

  /**
   * fromValue(-1) returns UNKNOWN rather than throwing. Only codes outside -1..4, such as 5, raise
   * UnsupportedOperationException.
   */
  public static PopupElementType fromValue(int value) {
    PopupElementType popupelementtype = null;
    for (PopupElementType type: values()) {
      if (value == type.mValue) {
        popupelementtype = type;
        break;
      }
    }
    if (popupelementtype == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CorePopupElementType.values()"));
    }
    return popupelementtype;
  }
}
