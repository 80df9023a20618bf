/*
 * Codes the label repeat choices as 0 AUTOMATIC, 1 NONE and 2 REPEAT, and fromValue and getValue
 * translate in each direction.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LabelRepeatStrategy {

  AUTOMATIC(0),
  NONE(1),
  REPEAT(2);

  private final int mValue;

  LabelRepeatStrategy(int value) {
    mValue = value;
  }

  /**
   * The code 2 resolves to REPEAT, and any code outside 0 to 2 throws
   * UnsupportedOperationException.
   */
  public static LabelRepeatStrategy fromValue(int value) {
    LabelRepeatStrategy enumItem = null;
    LabelRepeatStrategy[] enumValues = values();
    for (LabelRepeatStrategy enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelRepeatStrategy.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }

}
