/*
 * Text antialiasing modes keyed by codes 0 to 2; fromValue converts a code to its constant and
 * throws UnsupportedOperationException for any other code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum TextAntialiasingMode {
  NONE(0),
  NORMAL(1),
  FORCE(2);
  private final int mValue;

  /**
   * For example, fromValue(2) returns FORCE and fromValue(3) throws.
   */
  public static TextAntialiasingMode fromValue(int value) {
    TextAntialiasingMode txt = null;
    for (TextAntialiasingMode item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreTextAntialiasingMode.values()"));
    }
    return txt;
  }

  private TextAntialiasingMode(int value) {
    mValue = value;
  }
}
