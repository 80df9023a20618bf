/*
 * Maps fifteen constants to integer codes from -1 to 13 and converts in both directions. Each code
 * is one less than the constant's ordinal because UNKNOWN takes -1.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreFieldType {

  UNKNOWN(-1),
  INT16(0),
  INT32(1),
  INT64(2),
  GUID(3),
  FLOAT32(4),
  FLOAT64(5),
  DATE(6),
  TEXT(7),
  OID(8),
  GLOBALID(9),
  BLOB(10),
  GEOMETRY(11),
  RASTER(12),
  XML(13);

  private final int mValue;

  CoreFieldType(int value) {
    mValue = value;
  }

  /**
   * For example, 7 returns TEXT and -1 returns UNKNOWN. A code of 14 or higher throws
   * UnsupportedOperationException.
   */
  public static CoreFieldType fromValue(int value) {
    CoreFieldType constant = null;
    for (CoreFieldType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreFieldType.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
