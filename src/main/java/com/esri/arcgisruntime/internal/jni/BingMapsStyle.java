/*
 * Maps the three Bing Maps styles to their native int codes 0, 1 and 2.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native Bing Maps imagery style.
 */
public enum BingMapsStyle {
  AERIAL(0),
  HYBRID(1),
  ROAD(2);

  private final int mValue;

  BingMapsStyle(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Searches values() for the code; any other code, such as 3, throws
   * UnsupportedOperationException.
   */
  public static BingMapsStyle fromValue(int value) {
    for (BingMapsStyle v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in BingMapsStyle.values()"));
  }
}
