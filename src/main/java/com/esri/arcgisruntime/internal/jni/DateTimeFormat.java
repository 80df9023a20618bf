/*
 * Decodes integer codes into date and time format constants. The codes run from 0 to 17 in
 * declaration order, so code n names the constant at index n. The enum has no getValue, so it
 * converts only from code to constant.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum DateTimeFormat {
  DAYSHORTMONTHYEAR(0), LONGDATE(1), LONGMONTHDAYYEAR(2), LONGMONTHYEAR(3), SHORTDATE(4), SHORTDATELE(5),
      SHORTDATELELONGTIME(6), SHORTDATELELONGTIME24(7), SHORTDATELESHORTTIME(8), SHORTDATELESHORTTIME24(9),
      SHORTDATELONGTIME(10), SHORTDATELONGTIME24(11), SHORTDATESHORTTIME(12), SHORTDATESHORTTIME24(13),
      SHORTMONTHYEAR(14), YEAR(15), LONGTIME(16), SHORTTIME(17);

  private final int mValue;

  /**
   * Compares codes in declaration order and stops at the first match. For example, fromValue(15)
   * performs sixteen comparisons and returns YEAR.
   */
  public static DateTimeFormat fromValue(int value) {
    DateTimeFormat result = null;
    DateTimeFormat[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      DateTimeFormat candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    // A code below 0 or above 17 finds no match and throws UnsupportedOperationException instead
    // of returning null.
    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreDateTimeFormat.values()"));
    } else {
      return result;
    }
  }

  private DateTimeFormat(int value) {
    this.mValue = value;
  }
}
