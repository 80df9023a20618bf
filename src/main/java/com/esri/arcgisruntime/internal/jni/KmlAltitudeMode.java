/*
 * Converts between altitude mode constants and integer codes in both directions. UNKNOWN uses -1,
 * so -1 decodes to a constant and does not throw.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum KmlAltitudeMode {
  UNKNOWN(-1), CLAMPTOGROUND(0), RELATIVETOGROUND(1), ABSOLUTE(2);

  private final int mValue;

  /**
   * Scans values() in order for the code. Accepted codes are -1 to 2; for example, 2 gives
   * ABSOLUTE and 3 throws UnsupportedOperationException.
   */
  public static KmlAltitudeMode fromValue(int value) {
    KmlAltitudeMode result = null;
    KmlAltitudeMode[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      KmlAltitudeMode candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreKMLAltitudeMode.values()"));
    } else {
      return result;
    }
  }

  private KmlAltitudeMode(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
