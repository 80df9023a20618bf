/*
 * Maps the preset color ramps to native int codes, with NONE as 0.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native preset color ramp.
 */
public enum ColorRampType {
  NONE(0),
  ELEVATION(1),
  DEMSCREEN(2),
  DEMLIGHT(3);

  private final int mValue;

  ColorRampType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Scans values() for the code; codes outside 0 to 3 throw UnsupportedOperationException rather
   * than falling back to NONE.
   */
  public static ColorRampType fromValue(int value) {
    for (ColorRampType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ColorRampType.values()"));
  }
}
