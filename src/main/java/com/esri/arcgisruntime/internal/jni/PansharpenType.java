/*
 * Converts between pansharpening types and integer codes in both directions. NONE uses -1, so "no
 * pansharpening" is a valid code and does not throw.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum PansharpenType {
  NONE(-1), IHS(0), BROVEY(1), MEAN(2), ESRI(3), GRAMSCHMIDT(4);

  private final int mValue;

  /**
   * Scans values() in order. Codes -1 to 4 match, for example 4 gives GRAMSCHMIDT, and codes
   * outside that range throw UnsupportedOperationException.
   */
  public static PansharpenType fromValue(int value) {
    PansharpenType result = null;
    PansharpenType[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      PansharpenType candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CorePansharpenType.values()"));
    } else {
      return result;
    }
  }

  private PansharpenType(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
