/*
 * Codes offline map parameter kinds from -1 for UNKNOWN to 2 for EXPORTTILECACHE, and fromValue
 * resolves a code to its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum OfflineMapParametersType {

  UNKNOWN(-1),
  GENERATEGEODATABASE(0),
  EXPORTVECTORTILES(1),
  EXPORTTILECACHE(2);

  private final int mValue;

  OfflineMapParametersType(int value) {
    mValue = value;
  }

  /**
   * For example, 0 gives GENERATEGEODATABASE and -1 gives UNKNOWN, while 3 or -2 matches nothing
   * and throws.
   */
  public static OfflineMapParametersType fromValue(int value) {
    OfflineMapParametersType enumItem = null;
    OfflineMapParametersType[] enumValues = values();
    for (OfflineMapParametersType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreOfflineMapParametersType.values()"));
    } else {
      return enumItem;
    }
  }

}
