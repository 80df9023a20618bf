/*
 * Holds two area symbolization modes coded 4 and 5; fromValue converts a code to its constant and
 * getValue does the reverse.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum ENCAreaSymbolizationType {

  PLAIN(4),
  SYMBOLIZED(5);

  private final int mValue;

  ENCAreaSymbolizationType(int value) {
    mValue = value;
  }

  /**
   * Only 4 and 5 resolve, to PLAIN and SYMBOLIZED. Codes such as 0 or 1 match nothing and throw
   * UnsupportedOperationException.
   */
  public static ENCAreaSymbolizationType fromValue(int value) {
    ENCAreaSymbolizationType enumItem = null;
    ENCAreaSymbolizationType[] enumValues = values();
    for (ENCAreaSymbolizationType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreENCAreaSymbolizationType.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }

}
