/*
 * Space background effects keyed by codes 0 and 1; fromValue turns a code into a constant,
 * getValue the reverse.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum SpaceEffect {
  STARS(0),
  TRANSPARENT(1);
  private final int mValue;

  /**
   * Scans values() in declaration order and stops at the first match; unmatched codes throw
   * UnsupportedOperationException.
   */
  public static SpaceEffect fromValue(int value) {
    SpaceEffect txt = null;
    for (SpaceEffect item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreSpaceEffect.values()"));
    }
    return txt;
  }

  private SpaceEffect(int value) {
    mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
