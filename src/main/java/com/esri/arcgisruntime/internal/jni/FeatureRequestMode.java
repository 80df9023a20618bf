/*
 * Maps integer codes 0 to 3 to feature request modes; getValue yields a constant's code and
 * fromValue converts a code back.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum FeatureRequestMode {
  UNDEFINED(0),
  ONINTERACTIONCACHE(1),
  ONINTERACTIONNOCACHE(2),
  MANUALCACHE(3);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  FeatureRequestMode(int value) {
    mValue = value;
  }

  public static FeatureRequestMode fromValue(int value) {
    FeatureRequestMode enumVal = null;
    FeatureRequestMode[] enumVals = FeatureRequestMode.values();
    // Scans the constants one by one; codes are distinct, so at most one matches, and fromValue(3)
    // stops at MANUALCACHE.
    for (FeatureRequestMode v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreFeatureRequestMode.values()"));
    }

    return enumVal;
  }
}
