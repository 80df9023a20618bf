/*
 * Names the six native simple marker style codes, 0 to 5; getValue gives the int for native calls
 * and fromValue maps one back.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native simple marker symbol style.
 */
public enum SimpleMarkerSymbolStyle {
  CIRCLE(0),
  CROSS(1),
  DIAMOND(2),
  SQUARE(3),
  TRIANGLE(4),
  X(5);

  private final int mValue;

  SimpleMarkerSymbolStyle(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * fromValue(5) returns X; 6 or any negative code throws UnsupportedOperationException.
   */
  public static SimpleMarkerSymbolStyle fromValue(int value) {
    for (SimpleMarkerSymbolStyle v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in SimpleMarkerSymbolStyle.values()"));
  }
}
