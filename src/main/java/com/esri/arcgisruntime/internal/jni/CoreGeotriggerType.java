/*
 * Enum with a single constant whose code, 0, is resolved by fromValue. The private code field is
 * read only there.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreGeotriggerType {

  FENCEGEOTRIGGER(0);

  private final int mValue;

  CoreGeotriggerType(int value) {
    mValue = value;
  }

  /**
   * Any code other than 0 throws UnsupportedOperationException rather than returning null.
   */
  public static CoreGeotriggerType fromValue(int value) {
    CoreGeotriggerType constant = null;
    for (CoreGeotriggerType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGeotriggerType.values()");
    }
    return constant;
  }
}
