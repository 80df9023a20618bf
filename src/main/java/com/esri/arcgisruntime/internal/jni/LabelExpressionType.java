/*
 * Maps three label expression kinds to codes 1 through 3; no getter exists, so fromValue is the
 * one conversion, from code to constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LabelExpressionType {
  /**
  * ArcadeLabelExpression.
  */
  ARCADELABELEXPRESSION(1),
  /**
  * SimpleLabelExpression.
  */
  SIMPLELABELEXPRESSION(2),
  /**
  * WebMapLabelExpression.
  */
  WEBMAPLABELEXPRESSION(3);

  private final int mValue;

  LabelExpressionType(int value) {
    mValue = value;
  }

  public static LabelExpressionType fromValue(int value) {
    LabelExpressionType enumVal = null;
    LabelExpressionType[] enumVals = LabelExpressionType.values();
    for (LabelExpressionType v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // Codes start at 1, so fromValue(0) matches nothing and throws UnsupportedOperationException
    // here instead of returning null.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelExpressionType.values()"));
    }

    return enumVal;
  }
}
