/*
 * Three expression result types coded 0 to 2. fromValue decodes a code and getValue encodes a
 * constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum PopupExpressionReturnType {

  STRING(0),

  NUMBER(1),

  DICTIONARY(2);

  private final int mValue;

  PopupExpressionReturnType(int value) {
    mValue = value;
  }

  /**
   * fromValue(2) returns DICTIONARY. A code of 3 or any negative code throws
   * UnsupportedOperationException.
   */
  public static PopupExpressionReturnType fromValue(int value) {
    PopupExpressionReturnType popupexpressionreturntype = null;
    for (PopupExpressionReturnType type: values()) {
      if (value == type.mValue) {
        popupexpressionreturntype = type;
        break;
      }
    }
    if (popupexpressionreturntype == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CorePopupExpressionReturnType.values()"));
    }
    return popupexpressionreturntype;
  }

  /**
   * Returns the code set at construction, so fromValue of this result gives back the same
   * constant.
   */
  public int getValue() {
    return mValue;
  }
}
