/*
 * Maps three constants to integer codes 0 to 2 and converts codes to constants and back through
 * fromValue and getValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreServiceAreaOverlapGeometry {

  OVERLAP(0),
  DISSOLVE(1),
  SPLIT(2);

  private final int mValue;

  CoreServiceAreaOverlapGeometry(int value) {
    mValue = value;
  }

  /**
   * For example, 1 returns DISSOLVE. An unknown code such as 3 throws
   * UnsupportedOperationException, so the result is never null.
   */
  public static CoreServiceAreaOverlapGeometry fromValue(int value) {
    CoreServiceAreaOverlapGeometry constant = null;
    for (CoreServiceAreaOverlapGeometry enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreServiceAreaOverlapGeometry.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
