/*
 * Maps three constants to integer codes 0 to 2, following declaration order, and converts between
 * code and constant either way.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreLabelStackBreakPosition {

  AUTOMATIC(0),
  AFTER(1),
  BEFORE(2);

  private final int mValue;

  CoreLabelStackBreakPosition(int value) {
    mValue = value;
  }

  /**
   * For example, 2 gives BEFORE. Codes stop at 2, so 3 throws UnsupportedOperationException rather
   * than falling back to AUTOMATIC.
   */
  public static CoreLabelStackBreakPosition fromValue(int value) {
    CoreLabelStackBreakPosition constant = null;
    for (CoreLabelStackBreakPosition enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreLabelStackBreakPosition.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
