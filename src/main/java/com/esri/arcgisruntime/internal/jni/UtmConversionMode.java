package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native utm conversion mode, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum UtmConversionMode {
  LATITUDEBANDINDICATORS(0),
  NORTHSOUTHINDICATORS(1);

  private final int mValue;

  UtmConversionMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static UtmConversionMode fromValue(int value) {
    for (UtmConversionMode v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in UtmConversionMode.values()"));
  }
}
