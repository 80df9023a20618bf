package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native gars conversion mode, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum GarsConversionMode {
  LOWERLEFT(0),
  CENTER(1);

  private final int mValue;

  GarsConversionMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static GarsConversionMode fromValue(int value) {
    for (GarsConversionMode v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in GarsConversionMode.values()"));
  }
}
