/*
 * Maps two constants to integer codes that start at 1, not 0, and converts between code and
 * constant in both directions.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreENCPointSymbolizationType {

  PAPERCHART(1),
  SIMPLIFIED(2);

  private final int mValue;

  CoreENCPointSymbolizationType(int value) {
    mValue = value;
  }

  /**
   * Codes start at 1, so passing 0 does not match PAPERCHART. Both 0 and any code other than 1 or
   * 2 throw UnsupportedOperationException.
   */
  public static CoreENCPointSymbolizationType fromValue(int value) {
    CoreENCPointSymbolizationType constant = null;
    for (CoreENCPointSymbolizationType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreENCPointSymbolizationType.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
