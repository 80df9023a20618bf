package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native draw mode, as the callers use them.
 */
public enum DrawMode {
  USERDEFINED(0);

  private final int mValue;

  DrawMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static DrawMode fromValue(int value) {
    for (DrawMode v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in DrawMode.values()"));
  }
}
