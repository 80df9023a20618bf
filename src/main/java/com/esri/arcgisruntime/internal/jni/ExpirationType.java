/*
 * Two expired-access policies keyed by codes 0 and 1; fromValue maps a code to its constant and
 * throws UnsupportedOperationException for any other number, such as 2.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum ExpirationType {
  ALLOWEXPIREDACCESS(0),
  PREVENTEXPIREDACCESS(1);
  private final int mValue;

  public static ExpirationType fromValue(int value) {
    ExpirationType txt = null;
    for (ExpirationType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreExpirationType.values()"));
    }
    return txt;
  }

  private ExpirationType(int value) {
    mValue = value;
  }
}
