package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native kml units, as the callers use them.
 */
public enum KmlUnits {
  ;

  private final int mValue;

  KmlUnits(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static KmlUnits fromValue(int value) {
    for (KmlUnits v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in KmlUnits.values()"));
  }
}
