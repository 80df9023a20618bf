/*
 * Lighting modes keyed by codes 0 to 2; fromValue and getValue convert in opposite directions, so
 * fromValue(m.getValue()) returns m.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LightingMode {
  NOLIGHT(0),
  LIGHT(1),
  LIGHTANDSHADOWS(2);
  private final int mValue;

  public static LightingMode fromValue(int value) {
    LightingMode txt = null;
    for (LightingMode item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreLightingMode.values()"));
    }
    return txt;
  }

  private LightingMode(int value) {
    mValue = value;
  }

  /**
   * Returns the code the constant was built with, e.g. 2 for LIGHTANDSHADOWS.
   */
  public int getValue() {
    return this.mValue;
  }
}
