/*
 * Maps three constants to integer codes -1, 0 and 1 and converts codes to constants and back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreJoinType {

  UNKNOWN(-1),
  INNERJOIN(0),
  LEFTOUTERJOIN(1);

  private final int mValue;

  CoreJoinType(int value) {
    mValue = value;
  }

  /**
   * -1 yields UNKNOWN as a genuine match. Codes such as 2 or -2 throw
   * UnsupportedOperationException.
   */
  public static CoreJoinType fromValue(int value) {
    CoreJoinType constant = null;
    for (CoreJoinType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreJoinType.values()");
    }
    return constant;
  }
  
  public int getValue(){
    return mValue;
  }
}
