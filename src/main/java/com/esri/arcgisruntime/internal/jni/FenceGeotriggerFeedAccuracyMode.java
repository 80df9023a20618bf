/*
 * Two accuracy modes, coded 0 for USEGEOMETRY and 1 for USEGEOMETRYWITHACCURACY. fromValue maps a
 * code to its constant and getValue does the reverse.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum FenceGeotriggerFeedAccuracyMode {

  USEGEOMETRY(0),
  USEGEOMETRYWITHACCURACY(1);

  private final int mValue;

  FenceGeotriggerFeedAccuracyMode(int value) {
    mValue = value;
  }

  /**
   * Returns the constant whose code equals the argument, so 1 gives USEGEOMETRYWITHACCURACY. A
   * negative code, or any code above 1, matches nothing and throws.
   */
  public static FenceGeotriggerFeedAccuracyMode fromValue(int value) {
    FenceGeotriggerFeedAccuracyMode enumItem = null;
    FenceGeotriggerFeedAccuracyMode[] enumValues = values();
    for (FenceGeotriggerFeedAccuracyMode enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value, " not found in CoreFenceGeotriggerFeedAccuracyMode.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }

}
