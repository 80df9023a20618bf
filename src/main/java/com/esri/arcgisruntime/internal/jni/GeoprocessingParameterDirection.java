/*
 * Maps parameter directions to integer codes, INPUT 0 and OUTPUT 1; there is no getter, so the
 * code is read only by the fromValue lookup.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum GeoprocessingParameterDirection {
  /**
  * An input GP parameter.
  */
  INPUT(0),
  /**
  *  An output GP parameter.
  */
  OUTPUT(1);

  private final int mValue;

  GeoprocessingParameterDirection(int value) {
    mValue = value;
  }

  public static GeoprocessingParameterDirection fromValue(int value) {
    GeoprocessingParameterDirection enumVal = null;
    GeoprocessingParameterDirection[] enumVals = GeoprocessingParameterDirection.values();
    for (GeoprocessingParameterDirection v : enumVals) {
      // Reads the private field directly because no getValue exists; a code such as 5 matches
      // nothing and reaches the throw below.
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreGeoprocessingParameterDirection.values()"));
    }

    return enumVal;
  }
}
