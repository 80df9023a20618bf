/*
 * Codes terminal directionality as 1 UNIDIRECTIONAL and 2 BIDIRECTIONAL, and fromValue resolves a
 * code to its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum TerminalDirectionality {

  UNIDIRECTIONAL(1),
  BIDIRECTIONAL(2);

  private final int mValue;

  TerminalDirectionality(int value) {
    mValue = value;
  }

  /**
   * Codes start at 1, so 0 matches nothing and throws, as does 3; 2 returns BIDIRECTIONAL.
   */
  public static TerminalDirectionality fromValue(int value) {
    TerminalDirectionality enumItem = null;
    TerminalDirectionality[] enumValues = values();
    for (TerminalDirectionality enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value, " not found in CoreUtilityTerminalDirectionality.values()"));
    } else {
      return enumItem;
    }
  }

}
