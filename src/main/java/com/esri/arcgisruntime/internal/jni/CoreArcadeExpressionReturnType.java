/*
 * Pairs each of six constants with a fixed integer code, 0 through 5 in declaration order, and
 * converts between code and constant in both directions.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreArcadeExpressionReturnType {

  AUTOMATIC(0),
  NUMBER(1),
  STRING(2),
  DICTIONARY(3),
  ANY(4),
  BOOLEAN(5);

  private final int mValue;

  CoreArcadeExpressionReturnType(int value) {
    mValue = value;
  }

  /**
   * Scans values() in order and stops at the first match, so 3 yields DICTIONARY. A code with no
   * match, such as 6 or -1, throws UnsupportedOperationException instead of returning null.
   */
  public static CoreArcadeExpressionReturnType fromValue(int value) {
    CoreArcadeExpressionReturnType constant = null;
    for (CoreArcadeExpressionReturnType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreArcadeExpressionReturnType.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
