/*
 * Maps network source kinds to codes, JUNCTION 0 and EDGE 1; fromValue converts a code, and no
 * getter is declared.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum UtilityNetworkSourceType {
  JUNCTION(0),
  EDGE(1);

  private final int mValue;

  UtilityNetworkSourceType(int value) {
    mValue = value;
  }

  public static UtilityNetworkSourceType fromValue(int value) {
    UtilityNetworkSourceType enumVal = null;
    UtilityNetworkSourceType[] enumVals = UtilityNetworkSourceType.values();
    for (UtilityNetworkSourceType v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // Any code besides 0 and 1 throws UnsupportedOperationException, so fromValue never returns
    // null.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreUtilityNetworkSourceType.values()"));
    }

    return enumVal;
  }
}
