/*
 * WMS versions keyed by codes 110, 111 and 130; fromValue matches a code exactly, so
 * fromValue(111) returns V111 while 11 throws UnsupportedOperationException.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum WmsVersion2 {
  V110(110),
  V111(111),
  V130(130);
  private final int mValue;

  public static WmsVersion2 fromValue(int value) {
    WmsVersion2 txt = null;
    for (WmsVersion2 item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreWMSVersion.values()"));
    }
    return txt;
  }

  private WmsVersion2(int value) {
    mValue = value;
  }
}
