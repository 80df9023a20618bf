/*
 * Maps seven constants to integer codes 0 to 6 in declaration order and converts between code and
 * constant in both directions.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreSensorType {

  GPS(0),
  IBEACON(1),
  MAGNETOMETER(2),
  ACCELEROMETER(3),
  GYROSCOPE(4),
  WIFI(5),
  APPLEIPS(6);

  private final int mValue;

  CoreSensorType(int value) {
    mValue = value;
  }

  /**
   * For example, 5 returns WIFI. A code of 7, or any negative code, throws
   * UnsupportedOperationException rather than returning null.
   */
  public static CoreSensorType fromValue(int value) {
    CoreSensorType constant = null;
    for (CoreSensorType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSensorType.values()");
    }
    return constant;
  }
  
  public int getValue(){
    return mValue;
  }
}
