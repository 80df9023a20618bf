/*
 * Enumerates display filter kinds by integer code, with UNKNOWN at -1; fromValue converts a code
 * back into its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum DisplayFilterType {
  UNKNOWN(-1),
  DISPLAYFILTER(0),
  SCALERANGEDISPLAYFILTER(1);
  private final int mValue;

  /**
   * Linear search over values(); for example fromValue(1) yields SCALERANGEDISPLAYFILTER, while
   * fromValue(5) throws UnsupportedOperationException.
   */
  public static DisplayFilterType fromValue(int value) {
    DisplayFilterType txt = null;
    for (DisplayFilterType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreDisplayFilterType.values()"));
    }
    return txt;
  }

  private DisplayFilterType(int value) {
    mValue = value;
  }
}
