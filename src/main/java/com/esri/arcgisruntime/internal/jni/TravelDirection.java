/*
 * Converts between the two travel directions and their integer codes, with fromValue for decoding
 * and getValue for encoding.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum TravelDirection {
  FROMFACILITY(0), TOFACILITY(1);

  private final int mValue;

  /**
   * Returns FROMFACILITY for 0 and TOFACILITY for 1. Any other code, such as 2, ends the scan
   * without a match and throws UnsupportedOperationException.
   */
  public static TravelDirection fromValue(int value) {
    TravelDirection result = null;
    TravelDirection[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      TravelDirection candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreTravelDirection.values()"));
    } else {
      return result;
    }
  }

  private TravelDirection(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
