package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native geoprocessing linear units, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum GeoprocessingLinearUnits {
  CENTIMETER(0),
  DECIMETER(1),
  KILOMETER(2),
  METER(3),
  MILLIMETER(4),
  POINT(5),
  USNAUTICALMILE(6),
  USSURVEYFOOT(7),
  USSURVEYINCH(8),
  USSURVEYMILE(9),
  USSURVEYYARD(10);

  private final int mValue;

  GeoprocessingLinearUnits(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static GeoprocessingLinearUnits fromValue(int value) {
    for (GeoprocessingLinearUnits v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in GeoprocessingLinearUnits.values()"));
  }
}
