/*
 * Maps three constants to integer codes 0 to 2, which follow declaration order, and converts codes
 * to constants and back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreFenceRuleType {

  ENTER(0),
  EXIT(1),
  ENTEROREXIT(2);

  private final int mValue;

  CoreFenceRuleType(int value) {
    mValue = value;
  }

  /**
   * Returns ENTEROREXIT for 2. Codes outside 0 to 2 throw UnsupportedOperationException instead of
   * returning null.
   */
  public static CoreFenceRuleType fromValue(int value) {
    CoreFenceRuleType constant = null;
    for (CoreFenceRuleType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceRuleType.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
