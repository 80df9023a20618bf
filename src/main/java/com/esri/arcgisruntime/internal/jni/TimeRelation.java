package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * UNKNOWN is -1, so each ordinal is the code plus one. OVERLAPS has code 0.
 */
public enum TimeRelation {
  /**
  * The time relation is unknown or not defined.
  */
  UNKNOWN(-1),
  /**
  * The first time interval overlaps the second time interval.
  */
  OVERLAPS(0),
  AFTERSTARTOVERLAPSEND(1),
  OVERLAPSSTARTWITHINEND(2);

  private final int mValue;

  TimeRelation(int value) {
    mValue = value;
  }

  public static TimeRelation fromValue(int value) {
    TimeRelation enumVal = null;
    TimeRelation[] enumVals = TimeRelation.values();
    for (TimeRelation v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // Codes below -1 or above 2 throw.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreTimeRelation.values()"));
    }

    return enumVal;
  }
}
