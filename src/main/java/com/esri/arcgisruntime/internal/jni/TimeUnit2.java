package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Constants are in alphabetical order, not ordered by length. Comparing codes or ordinals says
 * nothing about which unit is longer: DAYS is 1, HOURS is 3.
 */
public enum TimeUnit2 {
  /**
   * The time unit is unknown or not defined.
   */
  UNKNOWN(-1),
  /**
   * The time unit is set to centuries.
   */
  CENTURIES(0),
  /**
   * The time unit is set to days.
   */
  DAYS(1),
  /**
   * The time unit is set to decades
   */
  DECADES(2),
  /**
   * The time unit is set to hours.
   */
  HOURS(3),
  /**
   * The time unit is set to milliseconds.
   */
  MILLISECONDS(4),
  /**
   * The time unit is set to minutes.
   */
  MINUTES(5),
  /**
   * The time unit is set to months.
   */
  MONTHS(6),
  /**
   * The time unit is set to seconds.
   */
  SECONDS(7),
  /**
   * The time unit is set to weeks.
   */
  WEEKS(8),
  /**
   * The time unit is set to years.
   */
  YEARS(9);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  TimeUnit2(int value) {
    mValue = value;
  }

  public static TimeUnit2 fromValue(int value) {
    TimeUnit2 enumVal = null;
    TimeUnit2[] enumVals = TimeUnit2.values();
    for (TimeUnit2 v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    // Codes below -1 or above 9 throw. -1 maps to UNKNOWN.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreTimeUnit.values()"));
    }

    return enumVal;
  }
}
