/*
 * Codes the label overrun choices as 0 AUTOMATIC, 1 NONE and 2 ALLOW, and fromValue and getValue
 * convert between those codes and the constants.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LabelOverrunStrategy {

  AUTOMATIC(0),
  NONE(1),
  ALLOW(2);

  private final int mValue;

  LabelOverrunStrategy(int value) {
    mValue = value;
  }

  /**
   * Returns the first constant with an equal code, so 1 gives NONE; codes outside 0 to 2 throw.
   */
  public static LabelOverrunStrategy fromValue(int value) {
    LabelOverrunStrategy enumItem = null;
    LabelOverrunStrategy[] enumValues = values();
    for (LabelOverrunStrategy enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelOverrunStrategy.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }
}
