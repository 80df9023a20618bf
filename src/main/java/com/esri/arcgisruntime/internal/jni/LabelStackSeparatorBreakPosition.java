/*
 * Converts between separator break position constants and integer codes, with fromValue for
 * decoding and getValue for encoding. Code 0 is AUTOMATIC.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum LabelStackSeparatorBreakPosition {
  AUTOMATIC(0), AFTER(1), BEFORE(2);

  private final int mValue;

  /**
   * Compares value with each constant's code in declaration order. 1 gives AFTER and 2 gives
   * BEFORE, while any other code, such as 3, throws UnsupportedOperationException.
   */
  public static LabelStackSeparatorBreakPosition fromValue(int value) {
    LabelStackSeparatorBreakPosition result = null;
    LabelStackSeparatorBreakPosition[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      LabelStackSeparatorBreakPosition candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelStackSeparatorBreakPosition.values()"));
    } else {
      return result;
    }
  }

  private LabelStackSeparatorBreakPosition(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
