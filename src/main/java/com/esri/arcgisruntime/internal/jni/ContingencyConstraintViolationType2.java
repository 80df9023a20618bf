/*
 * Maps integer codes to violation severities, 0 to WARNING and 1 to ERROR, and fromValue converts
 * a code back to its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum ContingencyConstraintViolationType2 {
  WARNING(0),
  ERROR(1);

  private final int mValue;

  ContingencyConstraintViolationType2(int value) {
    mValue = value;
  }

  public static ContingencyConstraintViolationType2 fromValue(int value) {
    ContingencyConstraintViolationType2 enumVal = null;
    ContingencyConstraintViolationType2[] enumVals = ContingencyConstraintViolationType2.values();
    for (ContingencyConstraintViolationType2 v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // A code matching no constant, such as 2, leaves enumVal null and ends in
    // UnsupportedOperationException rather than a null return.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreContingencyConstraintViolationType.values()"));
    }

    return enumVal;
  }
}
