/*
 * Pairs each sublayer kind with an integer code, -1 for UNKNOWN and 0 to 2 for the rest, and
 * fromValue resolves a code back to its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum ArcGISSublayerType {

  UNKNOWN(-1),
  ARCGISMAPIMAGESUBLAYER(0),
  ARCGISTILEDSUBLAYER(1),
  SUBTYPESUBLAYER(2);

  private final int mValue;

  ArcGISSublayerType(int value) {
    mValue = value;
  }

  /**
   * Linear scan of values(), so 2 yields SUBTYPESUBLAYER; any code outside -1 to 2 throws instead
   * of returning null.
   */
  public static ArcGISSublayerType fromValue(int value) {
    ArcGISSublayerType enumItem = null;
    ArcGISSublayerType[] enumValues = values();
    for (ArcGISSublayerType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreArcGISSublayerType.values()"));
    } else {
      return enumItem;
    }
  }

}
