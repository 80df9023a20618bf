/*
 * Maps five constants to integer codes 0 through 4 and back. UNKNOWN is an ordinary constant with
 * code 4, not a fallback.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreCurbApproach {

  EITHERSIDE(0),
  LEFTSIDE(1),
  RIGHTSIDE(2),
  NOUTURN(3),
  UNKNOWN(4);

  private final int mValue;

  CoreCurbApproach(int value) {
    mValue = value;
  }

  /**
   * An unmatched code such as -1 or 5 throws UnsupportedOperationException rather than returning
   * UNKNOWN.
   */
  public static CoreCurbApproach fromValue(int value) {
    CoreCurbApproach constant = null;
    for (CoreCurbApproach enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreCurbApproach.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
