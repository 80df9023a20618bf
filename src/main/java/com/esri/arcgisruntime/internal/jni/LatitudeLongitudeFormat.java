package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native latitude longitude format, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum LatitudeLongitudeFormat {
  DECIMALDEGREES(0),
  DEGREESDECIMALMINUTES(1),
  DEGREESMINUTESSECONDS(2);

  private final int mValue;

  LatitudeLongitudeFormat(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static LatitudeLongitudeFormat fromValue(int value) {
    for (LatitudeLongitudeFormat v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in LatitudeLongitudeFormat.values()"));
  }
}
