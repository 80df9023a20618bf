package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native slope type, as the callers use them.
 */
public enum SlopeType {
  NONE(0),
  DEGREE(1),
  PERCENTRISE(2),
  SCALED(3);

  private final int mValue;

  SlopeType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static SlopeType fromValue(int value) {
    for (SlopeType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in SlopeType.values()"));
  }
}
