/*
 * Sort directions keyed by 0 for ascending and 1 for descending; fromValue decodes a code and
 * getValue encodes a constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum SortOrder {
  ASCENDING(0),
  DESCENDING(1);
  private final int mValue;

  public static SortOrder fromValue(int value) {
    SortOrder txt = null;
    for (SortOrder item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    // No null return: an unmatched code such as 2 throws UnsupportedOperationException.
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreSortOrder.values()"));
    }
    return txt;
  }

  private SortOrder(int value) {
    mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
