/*
 * Rotation conventions keyed by codes 0 and 1, with fromValue and getValue converting between
 * constant and code in opposite directions.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum RotationType {
  ARITHMETIC(0),
  GEOGRAPHIC(1);
  private final int mValue;

  public static RotationType fromValue(int value) {
    RotationType txt = null;
    for (RotationType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    // Codes other than 0 or 1 end here with UnsupportedOperationException.
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreRotationType.values()"));
    }
    return txt;
  }

  private RotationType(int value) {
    mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
