/*
 * Holds a single constant with code 0 and resolves a code to it. The private code field is read
 * only by fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreGeotriggerNotificationInfoType {

  FENCEGEOTRIGGERNOTIFICATIONINFO(0);

  private final int mValue;

  CoreGeotriggerNotificationInfoType(int value) {
    mValue = value;
  }

  /**
   * Only 0 succeeds. Any other code, positive or negative, throws UnsupportedOperationException
   * whose message names the rejected value.
   */
  public static CoreGeotriggerNotificationInfoType fromValue(int value) {
    CoreGeotriggerNotificationInfoType constant = null;
    for (CoreGeotriggerNotificationInfoType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreGeotriggerNotificationInfoType.values()");
    }
    return constant;
  }
}
