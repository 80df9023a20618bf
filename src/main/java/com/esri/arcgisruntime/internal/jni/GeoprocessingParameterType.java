package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The parameter types of values.
 */
public enum GeoprocessingParameterType {
  /**
   * A boolean value.
   */
  GEOPROCESSINGBOOLEAN(0),
  /**
   * A file.
   */
  GEOPROCESSINGDATAFILE(1),
  /**
   * A date value.
   */
  GEOPROCESSINGDATE(2),
  /**
   * A floating point number.
   */
  GEOPROCESSINGDOUBLE(3),
  /**
   * Feature data.
   */
  GEOPROCESSINGFEATURES(4),
  /**
   * A linear unit value.
   */
  GEOPROCESSINGLINEARUNIT(5),
  /**
   * An integer.
   */
  GEOPROCESSINGLONG(6),
  /**
   * A multiple-valued value.
   */
  GEOPROCESSINGMULTIVALUE(7),
  /**
   * Raster data.
   */
  GEOPROCESSINGRASTER(8),
  /**
   * A string value.
   */
  GEOPROCESSINGSTRING(9),
  /**
   * A parameter that has not been defined.
   */
  GEOPROCESSINGUNKNOWNPARAMETER(10);

  private final int mValue;

  /**
   * Returns the constant whose code equals a_value. Codes run 0 to 10, so fromValue(6) is
   * GEOPROCESSINGLONG and fromValue(11) throws UnsupportedOperationException.
   */
  public static GeoprocessingParameterType fromValue(int a_value) {
    GeoprocessingParameterType match = null;
    GeoprocessingParameterType[] entries = GeoprocessingParameterType.values();
    for (GeoprocessingParameterType entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    // Unknown codes fail loudly instead of mapping to GEOPROCESSINGUNKNOWNPARAMETER.
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreGeoprocessingParameterType.values()"));
    }
    return match;
  }

  GeoprocessingParameterType(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Inverse of fromValue: fromValue(t.getValue()) returns t for every constant, since the codes
   * are distinct.
   */
  public int getValue() {
    return mValue;
  }

}
