/*
 * Lists five location data source states coded 0 to 4, from STOPPED through STOPPING to
 * FAILEDTOSTART, and fromValue resolves a code to its state.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LocationDataSourceStatus {

  STOPPED(0),
  STARTING(1),
  STARTED(2),
  STOPPING(3),
  FAILEDTOSTART(4);

  private final int mValue;

  LocationDataSourceStatus(int value) {
    mValue = value;
  }

  /**
   * For example, 3 gives STOPPING, while 5 or any negative code throws rather than returning null.
   */
  public static LocationDataSourceStatus fromValue(int value) {
    LocationDataSourceStatus enumItem = null;
    LocationDataSourceStatus[] enumValues = values();
    for (LocationDataSourceStatus enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLocationDataSourceStatus.values()"));
    } else {
      return enumItem;
    }
  }

}
