package com.esri.arcgisruntime.internal.jni;

/**
 * Status of a licence as the native runtime reports it. Code 0 is INVALID, the status of a
 * runtime that holds no valid licence.
 */
public enum LicenseStatus {
  INVALID(0),
  EXPIRED(1),
  LOGINREQUIRED(2),
  VALID(3);

  private final int mValue;

  LicenseStatus(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static LicenseStatus fromValue(int value) {
    for (LicenseStatus v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in LicenseStatus.values()"));
  }
}
