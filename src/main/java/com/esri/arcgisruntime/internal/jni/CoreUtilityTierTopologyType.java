/*
 * Maps two constants to integer codes that start at 1 and resolves a code to its constant. The
 * code field is private.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreUtilityTierTopologyType {

  RADIAL(1),
  MESH(2);

  private final int mValue;

  CoreUtilityTierTopologyType(int value) {
    mValue = value;
  }

  /**
   * 0 does not match RADIAL. Only 1 and 2 succeed, and any other code throws
   * UnsupportedOperationException.
   */
  public static CoreUtilityTierTopologyType fromValue(int value) {
    CoreUtilityTierTopologyType constant = null;
    for (CoreUtilityTierTopologyType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreUtilityTierTopologyType.values()");
    }
    return constant;
  }
}
