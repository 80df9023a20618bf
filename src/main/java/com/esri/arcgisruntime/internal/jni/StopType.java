/*
 * Codes stop kinds as 0 STOP, 1 WAYPOINT and 2 RESTBREAK, and fromValue and getValue convert in
 * each direction.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum StopType {

  STOP(0),
  WAYPOINT(1),
  RESTBREAK(2);

  private final int mValue;

  StopType(int value) {
    mValue = value;
  }

  /**
   * For example, 2 gives RESTBREAK, and codes outside 0 to 2 throw.
   */
  public static StopType fromValue(int value) {
    StopType enumItem = null;
    StopType[] enumValues = values();
    for (StopType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreStopType.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }

}
