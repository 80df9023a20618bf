/*
 * Codes depth units as 1 for meters, 2 for feet and 3 for fathoms, and fromValue and getValue
 * translate between the code and the constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum ENCDisplayDepthUnits {

  METERS(1),
  FEET(2),
  FATHOMS(3);

  private final int mValue;

  ENCDisplayDepthUnits(int value) {
    mValue = value;
  }

  /**
   * Walks values() and stops at the first equal code, so 3 gives FATHOMS; an unmatched code throws
   * rather than returning null.
   */
  public static ENCDisplayDepthUnits fromValue(int value) {
    ENCDisplayDepthUnits enumItem = null;
    ENCDisplayDepthUnits[] enumValues = values();
    for (ENCDisplayDepthUnits enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value, " not found in CoreENCDisplayDepthUnits.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }

}
