/*
 * Four refresh states coded 0 to 3 in declaration order. fromValue is the only conversion from a
 * code, since there is no getter.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum KmlRefreshStatus {

  NONE(0),

  INPROGRESS(1),

  COMPLETED(2),

  FAILED(3);

  private final int mValue;

  KmlRefreshStatus(int value) {
    mValue = value;
  }

  /**
   * fromValue(2) returns COMPLETED. A code of 4 or below 0 throws UnsupportedOperationException.
   */
  public static KmlRefreshStatus fromValue(int value) {
    KmlRefreshStatus kmlrefreshstatus = null;
    for (KmlRefreshStatus status: values()) {
      if (value == status.mValue) {
        kmlrefreshstatus = status;
        break;
      }
    }
    if (kmlrefreshstatus == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreKMLRefreshStatus.values()"));
    }
    return kmlrefreshstatus;
  }
}
