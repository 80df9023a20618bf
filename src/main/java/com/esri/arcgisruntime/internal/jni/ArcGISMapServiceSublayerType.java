/*
 * Maps integer codes to sublayer kinds, with -1 for UNKNOWN and 0 to 4 for the others, and
 * fromValue turns a code back into its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The sublayer type.
 */
public enum ArcGISMapServiceSublayerType {

  UNKNOWN(-1),
  FEATURELAYER(0),
  TABLE(1),
  GROUPLAYER(2),
  RASTERLAYER(3),
  NETWORKANALYSISLAYER(4);

  private final int mValue;

  ArcGISMapServiceSublayerType(int value) {
    mValue = value;
  }

  /**
   * Scans the constants in declaration order and returns the first with an equal code, so 3 gives
   * RASTERLAYER, while 5 matches none and throws.
   */
  public static ArcGISMapServiceSublayerType fromValue(int value) {
    ArcGISMapServiceSublayerType enumItem = null;
    ArcGISMapServiceSublayerType[] enumValues = values();
    for (ArcGISMapServiceSublayerType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreArcGISMapServiceSublayerType.values()"));
    } else {
      return enumItem;
    }
  }

}
