/*
 * Converts between label text layout constants and integer codes, with fromValue for decoding and
 * getValue for encoding. Codes 0 to 4 follow declaration order.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum LabelTextLayout {
  AUTOMATIC(0), HORIZONTAL(1), PERPENDICULAR(2), STRAIGHT(3), FOLLOWFEATURE(4);

  private final int mValue;

  /**
   * Scans values() for the code. For example, 4 is found on the fifth comparison and gives
   * FOLLOWFEATURE, while 5 throws UnsupportedOperationException.
   */
  public static LabelTextLayout fromValue(int value) {
    LabelTextLayout result = null;
    LabelTextLayout[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      LabelTextLayout candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelTextLayout.values()"));
    } else {
      return result;
    }
  }

  private LabelTextLayout(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
