/*
 * Converts between label stacking strategies and integer codes in both directions, and decoding
 * returns exactly the constant that getValue encoded.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum LabelStackStrategy {
  AUTOMATIC(0), NONE(1), ALLOW(2);

  private final int mValue;

  /**
   * Codes 0 to 2 map to AUTOMATIC, NONE and ALLOW in that order. Any other code makes the loop
   * finish without a match and throws UnsupportedOperationException.
   */
  public static LabelStackStrategy fromValue(int value) {
    LabelStackStrategy result = null;
    LabelStackStrategy[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      LabelStackStrategy candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelStackStrategy.values()"));
    } else {
      return result;
    }
  }

  private LabelStackStrategy(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
