/*
 * Maps directions support states to codes, UNKNOWN -1, UNSUPPORTED 0 and SUPPORTED 1; fromValue
 * turns a code into its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum NetworkDirectionsSupport {
  UNKNOWN(-1),
  UNSUPPORTED(0),
  SUPPORTED(1);

  private final int mValue;

  NetworkDirectionsSupport(int value) {
    mValue = value;
  }

  public static NetworkDirectionsSupport fromValue(int value) {
    NetworkDirectionsSupport enumVal = null;
    NetworkDirectionsSupport[] enumVals = NetworkDirectionsSupport.values();
    for (NetworkDirectionsSupport v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // Even -1 has a constant, so only codes outside -1 to 1, like 2, reach this throw.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreNetworkDirectionsSupport.values()"));
    }

    return enumVal;
  }
}
