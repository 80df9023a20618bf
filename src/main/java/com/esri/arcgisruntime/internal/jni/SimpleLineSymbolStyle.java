/*
 * Twelve line styles coded 0 to 11 in declaration order. fromValue converts a code into a style
 * and getValue converts a style back into its code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum SimpleLineSymbolStyle {

  DASH(0),

  DASHDOT(1),

  DASHDOTDOT(2),

  DOT(3),

  /**
   * NULL is an ordinary constant with code 4, not a Java null reference, so fromValue(4) returns
   * it.
   */
  NULL(4),

  SOLID(5),

  LONGDASH(6),

  LONGDASHDOT(7),

  SHORTDASH(8),

  SHORTDASHDOT(9),

  SHORTDASHDOTDOT(10),

  SHORTDOT(11);

  private final int mValue;

  SimpleLineSymbolStyle(int value) {
    mValue = value;
  }

  /**
   * fromValue(5) returns SOLID. A code of 12 or any negative code throws
   * UnsupportedOperationException.
   */
  public static SimpleLineSymbolStyle fromValue(int value) {
    SimpleLineSymbolStyle simplelinesymbolstyle = null;
    for (SimpleLineSymbolStyle symbolStyle: values()) {
      if (value == symbolStyle.mValue) {
        simplelinesymbolstyle = symbolStyle;
        break;
      }
    }
    if (simplelinesymbolstyle == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreSimpleLineSymbolStyle.values()"));
    }
    return simplelinesymbolstyle;
  }

  public int getValue() {
    return mValue;
  }
}
