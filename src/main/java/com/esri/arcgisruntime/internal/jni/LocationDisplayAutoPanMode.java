/*
 * Converts between auto-pan modes and integer codes in both directions. The codes run 0 to 3 in
 * declaration order, starting with OFF.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum LocationDisplayAutoPanMode {
  OFF(0), RECENTER(1), NAVIGATION(2), COMPASSNAVIGATION(3);

  private final int mValue;

  /**
   * Returns the first constant whose code matches, so 3 gives COMPASSNAVIGATION. A code such as -1
   * or 4 has no match and throws UnsupportedOperationException instead of returning null.
   */
  public static LocationDisplayAutoPanMode fromValue(int value) {
    LocationDisplayAutoPanMode result = null;
    LocationDisplayAutoPanMode[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      LocationDisplayAutoPanMode candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLocationDisplayAutoPanMode.values()"));
    } else {
      return result;
    }
  }

  private LocationDisplayAutoPanMode(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
