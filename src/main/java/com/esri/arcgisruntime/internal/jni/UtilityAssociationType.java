/*
 * Association kinds keyed by codes 1 through 6, with fromValue decoding a code and getValue
 * encoding a constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum UtilityAssociationType {
  /**
   * Codes start at 1, so 0 has no constant and fromValue(0) throws UnsupportedOperationException.
   */
  CONNECTIVITY(1),
  CONTAINMENT(2),
  ATTACHMENT(3),
  JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE(4),
  JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN(5),
  JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE(6);
  private final int mValue;

  public static UtilityAssociationType fromValue(int value) {
    UtilityAssociationType txt = null;
    for (UtilityAssociationType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreUtilityAssociationType.values()"));
    }
    return txt;
  }

  private UtilityAssociationType(int value) {
    mValue = value;
  }

  /**
   * Returns the code the constant was built with, e.g. 5 for
   * JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN.
   */
  public int getValue() {
    return this.mValue;
  }
}
