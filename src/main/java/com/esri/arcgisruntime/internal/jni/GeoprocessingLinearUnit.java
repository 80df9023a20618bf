package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Codes start at UNKNOWN = -1, so each ordinal is the code plus one: METER has code 3 but ordinal
 * 4. Always convert through getValue and fromValue.
 */
public enum GeoprocessingLinearUnit {
  /**
  * The unknown linear unit.
  */
  UNKNOWN(-1),
  /**
  * The centimeter linear unit. (centimeters, cm)
  */
  CENTIMETER(0),
  /**
  * The decimeter linear unit. (decimeters, dm)
  */
  DECIMETER(1),
  /**
  * The kilometer linear unit. (kilometers, km)
  */
  KILOMETER(2),
  /**
  * The meter linear unit. (meters, m)
  */
  METER(3),
  /**
  * The millimeter linear unit. (millimeters, mm)
  */
  MILLIMETER(4),
  /**
  * The point linear unit. (points, pt) where 72 points == 1 inch.
  */
  POINT(5),
  /**
  * The US nautical linear unit. (nautical miles, NM)
  */
  USNAUTICALMILE(6),
  /**
  * The US survey foot linear unit. (survey feet)
  */
  USSURVEYFOOT(7),
  /**
  * The US survey inch linear unit. (survey inches)
  */
  USSURVEYINCH(8),
  /**
  * The US survey mile linear unit. (survey miles)
  */
  USSURVEYMILE(9),
  /**
  * The US survey yard linear unit. (survey yards)
  */
  USSURVEYYARD(10);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  GeoprocessingLinearUnit(int value) {
    mValue = value;
  }

  public static GeoprocessingLinearUnit fromValue(int value) {
    GeoprocessingLinearUnit enumVal = null;
    GeoprocessingLinearUnit[] enumVals = GeoprocessingLinearUnit.values();
    for (GeoprocessingLinearUnit v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    // Codes below -1 or above 10 throw UnsupportedOperationException. -1 itself maps to UNKNOWN
    // rather than failing.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreGeoprocessingLinearUnits.values()"));
    }

    return enumVal;
  }
}
