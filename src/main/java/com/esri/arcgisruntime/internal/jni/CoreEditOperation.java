/*
 * Maps four constants to integer codes from -1 to 2 and resolves a code back to its constant. The
 * code field is private and only fromValue reads it.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreEditOperation {

  UNKNOWN(-1),
  ADD(0),
  UPDATE(1),
  DELETE(2);

  private final int mValue;

  CoreEditOperation(int value) {
    mValue = value;
  }

  /**
   * UNKNOWN matches only -1. Other unlisted codes, such as 3, throw UnsupportedOperationException.
   */
  public static CoreEditOperation fromValue(int value) {
    CoreEditOperation constant = null;
    for (CoreEditOperation enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreEditOperation.values()");
    }
    return constant;
  }
}
