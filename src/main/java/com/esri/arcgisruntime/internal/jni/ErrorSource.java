/*
 * Maps native error source codes -1, 0 and 1 to constants and back.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native error source, as the callers use them.
 */
public enum ErrorSource {
  UNKNOWN(-1),
  ARCGISRUNTIME(0),
  ARCGISSERVER(1);

  private final int mValue;

  ErrorSource(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ErrorSource fromValue(int value) {
    // For example, fromValue(-1) returns UNKNOWN, while fromValue(2) matches nothing and throws
    // UnsupportedOperationException.
    for (ErrorSource v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ErrorSource.values()"));
  }
}
