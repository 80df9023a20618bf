/*
 * Maps font decoration constants to and from integer codes. NONE has code 1 rather than 0, so
 * callers must not treat 0 as "no decoration".
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum FontDecoration {
  LINETHROUGH(0), NONE(1), UNDERLINE(2);

  private final int mValue;

  /**
   * Returns the first constant whose code equals value, so 0 gives LINETHROUGH and 2 gives
   * UNDERLINE.
   */
  public static FontDecoration fromValue(int value) {
    FontDecoration result = null;
    FontDecoration[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      FontDecoration candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    // A code outside 0 to 2 throws UnsupportedOperationException.
    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreFontDecoration.values()"));
    } else {
      return result;
    }
  }

  private FontDecoration(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
