/*
 * Association roles keyed by codes 0 to 2, with NONE at 0; fromValue scans the constants for the
 * code and throws UnsupportedOperationException when none carries it, for example 3.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum UtilityAssociationRole {
  NONE(0),
  CONTAINER(1),
  STRUCTURE(2);
  private final int mValue;

  public static UtilityAssociationRole fromValue(int value) {
    UtilityAssociationRole txt = null;
    for (UtilityAssociationRole item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreUtilityAssociationRole.values()"));
    }
    return txt;
  }

  private UtilityAssociationRole(int value) {
    mValue = value;
  }
}
