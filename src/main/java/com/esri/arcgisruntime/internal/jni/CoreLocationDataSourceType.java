/*
 * Maps six constants to integer codes from -1 to 4 and resolves a code to its constant. The
 * private code field is read only by fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreLocationDataSourceType {

  UNKNOWN(-1),
  LOCATIONDATASOURCE(0),
  SIMULATEDLOCATIONDATASOURCE(1),
  INDOORSLOCATIONDATASOURCE(2),
  ROUTETRACKERLOCATIONDATASOURCE(3),
  NMEALOCATIONDATASOURCE(4);

  private final int mValue;

  CoreLocationDataSourceType(int value) {
    mValue = value;
  }

  /**
   * For example, 4 returns NMEALOCATIONDATASOURCE. A code of 5 throws
   * UnsupportedOperationException instead of yielding UNKNOWN, which matches only -1.
   */
  public static CoreLocationDataSourceType fromValue(int value) {
    CoreLocationDataSourceType constant = null;
    for (CoreLocationDataSourceType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreLocationDataSourceType.values()");
    }
    return constant;
  }
}
