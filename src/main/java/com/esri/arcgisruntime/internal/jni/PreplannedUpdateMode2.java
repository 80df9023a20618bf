/*
 * Maps four preplanned update modes to codes 0 through 3, converting with getValue and fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum PreplannedUpdateMode2 {
  NOUPDATES(0),
  SYNCWITHFEATURESERVICES(1),
  DOWNLOADSCHEDULEDUPDATES(2),
  DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES(3);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  PreplannedUpdateMode2(int value) {
    mValue = value;
  }

  public static PreplannedUpdateMode2 fromValue(int value) {
    PreplannedUpdateMode2 enumVal = null;
    PreplannedUpdateMode2[] enumVals = PreplannedUpdateMode2.values();
    // Codes are unique, so the first match is the only one; fromValue(2) returns
    // DOWNLOADSCHEDULEDUPDATES, and 4 falls through to the throw.
    for (PreplannedUpdateMode2 v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CorePreplannedUpdateMode.values()"));
    }

    return enumVal;
  }
}
