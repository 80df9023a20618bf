package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The statistical query type.
 */
public enum StatisticType {

  /**
   * The value to calculate average.
   */
  AVERAGE(0),

  /**
   * The value to return count of statistic candidates.
   */
  COUNT(1),

  /**
   * The value to return maximum of statistic candidates.
   */
  MAXIMUM(2),

  /**
   * The value to return minimum of statistic candidates.
   */
  MINIMUM(3),

  /**
   * The value to calculate standard deviation.
   */
  STANDARDDEVIATION(4),

  /**
   * The value to return sum of statistic candidates.
   */
  SUM(5),

  /**
   * The value to calculate variance.
   */
  VARIANCE(6);

  /**
   * Distinct per constant, so the lookup's first hit is its only hit.
   */
  private final int mValue;

  /**
   * Codes 0 to 6 map in declaration order; fromValue(4) is STANDARDDEVIATION. A code of 7 or any
   * negative code throws UnsupportedOperationException.
   */
  public static StatisticType fromValue(int a_value) {
    StatisticType match = null;
    StatisticType[] entries = StatisticType.values();
    for (StatisticType entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreStatisticType.values()"));
    }
    return match;
  }

  StatisticType(int a_value) {
    this.mValue = a_value;
  }

  /**
   * The code fromValue matches, so fromValue(SUM.getValue()) returns SUM.
   */
  public int getValue() {
      return mValue;
  }
}
