/*
 * Maps the three native error codes 0 to 2 to constants and back through getValue and fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native error code, as the callers use them.
 */
public enum ErrorCode {
  COMMONUSERDEFINEDFAILURE(0),
  COMMONUSERCANCELED(1),
  LICENSINGUNLICENSEDFEATURE(2);

  private final int mValue;

  ErrorCode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ErrorCode fromValue(int value) {
    for (ErrorCode v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    // Any code other than 0, 1 or 2, such as -1, ends here with an UnsupportedOperationException.
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ErrorCode.values()"));
  }
}
