/*
 * Maps three constants to integer codes 0 to 2 in declaration order and converts in both
 * directions.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreLabelStackAlignment {

  AUTOMATIC(0),
  DYNAMIC(1),
  TEXTSYMBOL(2);

  private final int mValue;

  CoreLabelStackAlignment(int value) {
    mValue = value;
  }

  /**
   * Returns the first constant whose code equals value, so 1 gives DYNAMIC. Unmatched codes throw
   * UnsupportedOperationException instead of producing null.
   */
  public static CoreLabelStackAlignment fromValue(int value) {
    CoreLabelStackAlignment constant = null;
    for (CoreLabelStackAlignment enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelStackAlignment.values()");
    }
    return constant;
  }
  
  public int getValue(){
    return mValue;
  }
}
