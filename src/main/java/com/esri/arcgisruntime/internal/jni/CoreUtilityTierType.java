/*
 * Maps two constants to integer codes 1 and 2 and resolves a code to its constant. The private
 * code field is read only by fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreUtilityTierType {

  HIERARCHICAL(1),
  PARTITIONED(2);

  private final int mValue;

  CoreUtilityTierType(int value) {
    mValue = value;
  }

  /**
   * 1 returns HIERARCHICAL and 2 returns PARTITIONED. A code of 0 or any other value throws
   * UnsupportedOperationException.
   */
  public static CoreUtilityTierType fromValue(int value) {
    CoreUtilityTierType constant = null;
    for (CoreUtilityTierType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreUtilityTierType.values()");
    }
    return constant;
  }
}
