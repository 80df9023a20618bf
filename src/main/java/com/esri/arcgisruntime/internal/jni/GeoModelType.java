/*
 * Pairs MAP with code 0 and SCENE with code 1. fromValue decodes a code, and no getter exposes it.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum GeoModelType {

  MAP(0),

  SCENE(1);

  private final int mValue;

  GeoModelType(int value) {
    mValue = value;
  }

  /**
   * Any code other than 0 or 1 throws UnsupportedOperationException.
   */
  public static GeoModelType fromValue(int value) {
    GeoModelType geomodeltype = null;
    for (GeoModelType type: values()) {
      if (value == type.mValue) {
        geomodeltype = type;
        break;
      }
    }
    if (geomodeltype == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreGeoModelType.values()"));
    }
    return geomodeltype;
  }
}
