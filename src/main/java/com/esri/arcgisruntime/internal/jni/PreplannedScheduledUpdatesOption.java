/*
 * Maps scheduled-update options to codes, NOUPDATES 0 and DOWNLOADALLUPDATES 1; getValue gives the
 * code and fromValue returns the matching constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum PreplannedScheduledUpdatesOption {
  NOUPDATES(0),
  /**
   * Use this option to download all updates.
   */
  DOWNLOADALLUPDATES(1);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  PreplannedScheduledUpdatesOption(int value) {
    mValue = value;
  }

  /**
   * Does a linear lookup over values(), which returns a fresh array on each call; fromValue(0)
   * yields NOUPDATES, and any code outside 0 to 1 throws.
   */
  public static PreplannedScheduledUpdatesOption fromValue(int value) {
    PreplannedScheduledUpdatesOption enumVal = null;
    PreplannedScheduledUpdatesOption[] enumVals = PreplannedScheduledUpdatesOption.values();
    for (PreplannedScheduledUpdatesOption v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CorePreplannedScheduledUpdatesOption.values()"));
    }

    return enumVal;
  }
}
