/*
 * Maps five label deconfliction strategies to integer codes 0 through 4, with getValue for the
 * code and fromValue for the reverse lookup.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LabelDeconflictionStrategy {
  AUTOMATIC(0),
  DYNAMIC(1),
  NONE(2),
  STATIC(3),
  DYNAMICNEVERREMOVE(4);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  LabelDeconflictionStrategy(int value) {
    mValue = value;
  }

  public static LabelDeconflictionStrategy fromValue(int value) {
    LabelDeconflictionStrategy enumVal = null;
    LabelDeconflictionStrategy[] enumVals = LabelDeconflictionStrategy.values();
    for (LabelDeconflictionStrategy v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    // Reached only when the scan found no match, as with fromValue(5) or fromValue(-1); the
    // exception message includes the rejected code.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelDeconflictionStrategy.values()"));
    }

    return enumVal;
  }
}
