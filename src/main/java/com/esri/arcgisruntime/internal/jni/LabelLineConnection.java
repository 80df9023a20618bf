/*
 * Maps four label line-connection options to codes 0 through 3, converting with getValue one way
 * and fromValue the other.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LabelLineConnection {
  AUTOMATIC(0),
  MINIMIZELABELS(1),
  NONE(2),
  UNAMBIGUOUSLABELS(3);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  LabelLineConnection(int value) {
    mValue = value;
  }

  /**
   * Scans every constant in declaration order and stops at the first equal code; fromValue(2)
   * returns NONE, while 4 throws.
   */
  public static LabelLineConnection fromValue(int value) {
    LabelLineConnection enumVal = null;
    LabelLineConnection[] enumVals = LabelLineConnection.values();
    for (LabelLineConnection v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLabelLineConnection.values()"));
    }

    return enumVal;
  }
}
