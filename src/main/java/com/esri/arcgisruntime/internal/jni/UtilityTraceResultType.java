/*
 * Maps trace result kinds to codes 0 to 2 in declaration order. getValue yields a constant's code,
 * and fromValue finds the constant for a code.
 */
package com.esri.arcgisruntime.internal.jni;

public enum UtilityTraceResultType {
  ELEMENTS(0), FUNCTIONOUTPUTS(1), GEOMETRY(2);

  /**
   * Compares the code against each constant in turn and stops at the first match. For example, 2
   * reaches GEOMETRY on the third comparison.
   */
  public static UtilityTraceResultType fromValue(int value) {
    UtilityTraceResultType resultAsCoreUtilityTraceResultType = null;
    for(UtilityTraceResultType item: UtilityTraceResultType.values()) {
      if(value == item.getValue()) {
        resultAsCoreUtilityTraceResultType = item;
        break;
      }
    }
    // Codes such as -1 or 3 match no constant and raise UnsupportedOperationException.
    if(resultAsCoreUtilityTraceResultType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceResultType.values()");
    }
    return resultAsCoreUtilityTraceResultType;
  }

  private final int mValue;

  UtilityTraceResultType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
