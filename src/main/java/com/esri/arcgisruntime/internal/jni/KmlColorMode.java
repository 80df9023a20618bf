/*
 * Converts between the two color mode constants and their integer codes, with fromValue for
 * decoding and getValue for encoding.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum KmlColorMode {
  NORMAL(0), RANDOM(1);

  private final int mValue;

  /**
   * Returns NORMAL for 0 and RANDOM for 1. Any other code leaves the result null and then throws
   * UnsupportedOperationException.
   */
  public static KmlColorMode fromValue(int value) {
    KmlColorMode result = null;
    KmlColorMode[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      KmlColorMode candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreKMLColorMode.values()"));
    } else {
      return result;
    }
  }

  private KmlColorMode(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
