/*
 * Codes raster kinds from -1 for UNKNOWN to 3 for IMAGESERVICERASTER, and fromValue turns a code
 * into its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum RasterType {

  UNKNOWN(-1),
  RASTER(0),
  MOSAICDATASETRASTER(1),
  GEOPACKAGERASTER(2),
  IMAGESERVICERASTER(3);

  private final int mValue;

  RasterType(int value) {
    mValue = value;
  }

  /**
   * For instance, 2 gives GEOPACKAGERASTER, while 4 or -2 throws UnsupportedOperationException.
   */
  public static RasterType fromValue(int value) {
    RasterType enumItem = null;
    RasterType[] enumValues = values();
    for (RasterType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreRasterType.values()"));
    } else {
      return enumItem;
    }
  }

}
