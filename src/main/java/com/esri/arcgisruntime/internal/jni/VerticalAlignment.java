/*
 * Four vertical alignments coded 0 to 3 in declaration order, with BASELINE first at 0. fromValue
 * and getValue convert between codes and constants.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum VerticalAlignment {

  BASELINE(0),

  BOTTOM(1),

  MIDDLE(2),

  TOP(3);

  private final int mValue;

  VerticalAlignment(int value) {
    mValue = value;
  }

  /**
   * fromValue(3) returns TOP. Codes outside 0..3 throw UnsupportedOperationException rather than
   * returning null.
   */
  public static VerticalAlignment fromValue(int value) {
    VerticalAlignment verticalalignment = null;
    for (VerticalAlignment alignment: values()) {
      if (value == alignment.mValue) {
        verticalalignment = alignment;
        break;
      }
    }
    if (verticalalignment == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreVerticalAlignment.values()"));
    }
    return verticalalignment;
  }

  /**
   * Returns the code stored at construction, the inverse of fromValue.
   */
  public int getValue() {
    return mValue;
  }
}
