package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native screen units, as the callers use them.
 */
public enum ScreenUnits {
  PIXELS(0);

  private final int mValue;

  ScreenUnits(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ScreenUnits fromValue(int value) {
    for (ScreenUnits v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ScreenUnits.values()"));
  }
}
