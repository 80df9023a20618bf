/*
 * Converts between the two cutoff geometry constants and their integer codes, with fromValue for
 * decoding and getValue for encoding, so the round trip returns the same constant.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum ServiceAreaPolygonCutoffGeometry {
  RINGS(0), DISKS(1);

  private final int mValue;

  /**
   * Returns RINGS for 0 and DISKS for 1. Any other code leaves the result null after the loop,
   * which then throws UnsupportedOperationException.
   */
  public static ServiceAreaPolygonCutoffGeometry fromValue(int value) {
    ServiceAreaPolygonCutoffGeometry result = null;
    ServiceAreaPolygonCutoffGeometry[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      ServiceAreaPolygonCutoffGeometry candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreServiceAreaPolygonCutoffGeometry.values()"));
    } else {
      return result;
    }
  }

  private ServiceAreaPolygonCutoffGeometry(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
