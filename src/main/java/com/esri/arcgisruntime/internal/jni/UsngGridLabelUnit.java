/*
 * Converts between grid label unit constants and integer codes in both directions, and decoding a
 * code from getValue returns the same constant.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum UsngGridLabelUnit {
  KILOMETERSMETERS(0), METERS(1);

  private final int mValue;

  /**
   * Only 0, which gives KILOMETERSMETERS, and 1, which gives METERS, match. Any other code throws
   * UnsupportedOperationException instead of returning null.
   */
  public static UsngGridLabelUnit fromValue(int value) {
    UsngGridLabelUnit result = null;
    UsngGridLabelUnit[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      UsngGridLabelUnit candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreUSNGGridLabelUnit.values()"));
    } else {
      return result;
    }
  }

  private UsngGridLabelUnit(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
