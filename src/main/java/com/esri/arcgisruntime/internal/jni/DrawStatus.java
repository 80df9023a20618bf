package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Represents the status of an in-progress drawing operation.
 */
public enum DrawStatus {

  /**
   * The drawing operation is in progress.
   */
  INPROGRESS(0),

  /**
   * The drawing operation has completed.
   */
  COMPLETED(1);

  /**
   * Fixed per constant; lookups compare this, never ordinal().
   */
  private final int mValue;

  /**
   * Maps a code back to its constant. Only 0 and 1 match, so fromValue(2) throws
   * UnsupportedOperationException.
   */
  public static DrawStatus fromValue(int a_value) {
    DrawStatus match = null;
    DrawStatus[] entries = DrawStatus.values();
    for (DrawStatus entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreDrawStatus.values()"));
    }
    return match;
  }

  DrawStatus(int a_value) {
    this.mValue = a_value;
  }
}
