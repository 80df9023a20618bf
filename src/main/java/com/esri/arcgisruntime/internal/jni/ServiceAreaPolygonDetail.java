/*
 * Converts between polygon detail levels and integer codes in both directions. The codes run 0 to
 * 2 from GENERALIZED to HIGH.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum ServiceAreaPolygonDetail {
  GENERALIZED(0), STANDARD(1), HIGH(2);

  private final int mValue;

  /**
   * Scans values() for the code, so 1 gives STANDARD. A code outside 0 to 2, for example 3, throws
   * UnsupportedOperationException.
   */
  public static ServiceAreaPolygonDetail fromValue(int value) {
    ServiceAreaPolygonDetail result = null;
    ServiceAreaPolygonDetail[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      ServiceAreaPolygonDetail candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreServiceAreaPolygonDetail.values()"));
    } else {
      return result;
    }
  }

  private ServiceAreaPolygonDetail(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
