/*
 * Maps session types to integer codes, TRANSIENT 0 and PERSISTENT 1, with getValue and fromValue
 * converting in each direction.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum FeatureServiceSessionType {
  TRANSIENT(0),
  PERSISTENT(1);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  FeatureServiceSessionType(int value) {
    mValue = value;
  }

  public static FeatureServiceSessionType fromValue(int value) {
    FeatureServiceSessionType enumVal = null;
    FeatureServiceSessionType[] enumVals = FeatureServiceSessionType.values();
    for (FeatureServiceSessionType v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    // Any other code, for example -1 or 2, finds no constant and throws
    // UnsupportedOperationException, so fromValue never returns null.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreFeatureServiceSessionType.values()"));
    }

    return enumVal;
  }
}
