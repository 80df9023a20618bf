/*
 * Maps three constants to integer codes 0, 1 and 2 and resolves a code to its constant. The
 * private code field is read only by fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreFenceParametersType {

  GRAPHICFENCEPARAMETERS(0),
  FEATUREFENCEPARAMETERS(1),
  GRAPHICSOVERLAYFENCEPARAMETERS(2);

  private final int mValue;

  CoreFenceParametersType(int value) {
    mValue = value;
  }

  /**
   * For example, 2 returns GRAPHICSOVERLAYFENCEPARAMETERS, while 3 or any negative code throws
   * UnsupportedOperationException.
   */
  public static CoreFenceParametersType fromValue(int value) {
    CoreFenceParametersType constant = null;
    for (CoreFenceParametersType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceParametersType.values()");
    }
    return constant;
  }
}
