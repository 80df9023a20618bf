package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native kml view refresh mode, as the callers use them.
 */
public enum KmlViewRefreshMode {
  ;

  private final int mValue;

  KmlViewRefreshMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static KmlViewRefreshMode fromValue(int value) {
    for (KmlViewRefreshMode v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in KmlViewRefreshMode.values()"));
  }
}
