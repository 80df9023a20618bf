/*
 * Four horizontal alignments coded 0 to 3 in declaration order, so CENTER is 0 and LEFT is 2, not
 * alphabetical.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum HorizontalAlignment {

  CENTER(0),

  JUSTIFY(1),

  LEFT(2),

  RIGHT(3);

  private final int mValue;

  HorizontalAlignment(int value) {
    mValue = value;
  }

  /**
   * fromValue(3) returns RIGHT. Codes outside 0..3 throw UnsupportedOperationException.
   */
  public static HorizontalAlignment fromValue(int value) {
    HorizontalAlignment horizontalalignment = null;
    for (HorizontalAlignment alignment: values()) {
      if (value == alignment.mValue) {
        horizontalalignment = alignment;
        break;
      }
    }
    if (horizontalalignment == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreHorizontalAlignment.values()"));
    }
    return horizontalalignment;
  }

  /**
   * Returns the stored code, so fromValue(getValue()) yields the same constant again.
   */
  public int getValue() {
    return mValue;
  }
}
