/*
 * Codes five duplicate-label strategies, from 0 for AUTOMATIC to 4 for NONE. fromValue converts a
 * code to its constant and getValue converts back.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LabelRemoveDuplicatesStrategy {

  AUTOMATIC(0),
  ALL(1),
  FEATURETYPE(2),
  LABELCLASS(3),
  NONE(4);

  private final int mValue;

  LabelRemoveDuplicatesStrategy(int value) {
    mValue = value;
  }

  /**
   * Scans values() in order, so 3 gives LABELCLASS; a code of 5 or above, or any negative code,
   * throws.
   */
  public static LabelRemoveDuplicatesStrategy fromValue(int value) {
    LabelRemoveDuplicatesStrategy enumItem = null;
    LabelRemoveDuplicatesStrategy[] enumValues = values();
    for (LabelRemoveDuplicatesStrategy enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelRemoveDuplicatesStrategy.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }

}
