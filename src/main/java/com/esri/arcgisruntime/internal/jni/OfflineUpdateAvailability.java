/*
 * Codes update availability as -1 INDETERMINATE, 0 AVAILABLE and 1 NONE, and fromValue resolves a
 * code to its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum OfflineUpdateAvailability {

  INDETERMINATE(-1),
  AVAILABLE(0),
  NONE(1);

  private final int mValue;

  OfflineUpdateAvailability(int value) {
    mValue = value;
  }

  /**
   * -1 is a valid code and returns INDETERMINATE. Only codes other than -1, 0 and 1 throw.
   */
  public static OfflineUpdateAvailability fromValue(int value) {
    OfflineUpdateAvailability enumItem = null;
    OfflineUpdateAvailability[] enumValues = values();
    for (OfflineUpdateAvailability enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreOfflineUpdateAvailability.values()"));
    } else {
      return enumItem;
    }
  }

}
