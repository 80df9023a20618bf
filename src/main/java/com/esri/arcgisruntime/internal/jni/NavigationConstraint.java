/*
 * Maps navigation constraint options to codes, NONE 0 and STAYABOVE 1, with getValue and fromValue
 * converting each way.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum NavigationConstraint {
  NONE(0),
  STAYABOVE(1);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  NavigationConstraint(int value) {
    mValue = value;
  }

  public static NavigationConstraint fromValue(int value) {
    NavigationConstraint enumVal = null;
    NavigationConstraint[] enumVals = NavigationConstraint.values();
    for (NavigationConstraint v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    // Unknown codes are rejected with UnsupportedOperationException rather than defaulting to
    // NONE, while fromValue(1) returns STAYABOVE.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreNavigationConstraint.values()"));
    }

    return enumVal;
  }
}
