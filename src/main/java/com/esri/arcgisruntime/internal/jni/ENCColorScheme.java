/*
 * Numbers the day, dusk and night color schemes 1 to 3, and fromValue and getValue convert between
 * code and constant in each direction.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum ENCColorScheme {

  DAY(1),
  DUSK(2),
  NIGHT(3);

  private final int mValue;

  ENCColorScheme(int value) {
    mValue = value;
  }

  /**
   * Codes start at 1, so 2 gives DUSK while 0 matches nothing and throws.
   */
  public static ENCColorScheme fromValue(int value) {
    ENCColorScheme enumItem = null;
    ENCColorScheme[] enumValues = values();
    for (ENCColorScheme enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreENCColorScheme.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }

}
