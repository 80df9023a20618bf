package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Defines start value used by geoprocessing task.
 */
public enum StartTimeUsage {

  /**
   * Indicates that a given start date value should be used as departure time.
   */
  DEPARTURETIME(0),

  /**
   * Indicates that a given start date value should be used as arrival time.
   */
  ARRIVALTIME(1);

  private final int mValue;

  /**
   * Only 0 and 1 are valid. fromValue(1) gives ARRIVALTIME, and any other code throws
   * UnsupportedOperationException.
   */
  public static StartTimeUsage fromValue(int a_value) {
    StartTimeUsage match = null;
    StartTimeUsage[] entries = StartTimeUsage.values();
    for (StartTimeUsage entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreStartTimeUsage.values()"));
    }
    return match;
  }

  StartTimeUsage(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Inverse of fromValue: DEPARTURETIME.getValue() is 0, and fromValue(0) gives it back.
   */
  public int getValue() {
      return mValue;
  }
}
