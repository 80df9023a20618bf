package com.esri.arcgisruntime.internal.jni;

/**
 * Level of a licence as the native runtime reports it. Code 0 is DEVELOPER, the level of a
 * runtime that holds no licence.
 */
public enum LicenseLevel {
  DEVELOPER(0),
  LITE(1),
  BASIC(2),
  STANDARD(3),
  ADVANCED(4);

  private final int mValue;

  LicenseLevel(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static LicenseLevel fromValue(int value) {
    for (LicenseLevel v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in LicenseLevel.values()"));
  }
}
