/*
 * Maps three constants to integer codes 0 to 2 in declaration order and converts between code and
 * constant through fromValue and getValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreStrokeSymbolLayerCapStyle {

  BUTT(0),
  ROUND(1),
  SQUARE(2);

  private final int mValue;

  CoreStrokeSymbolLayerCapStyle(int value) {
    mValue = value;
  }

  /**
   * For example, 0 returns BUTT and 2 returns SQUARE. Any other code throws
   * UnsupportedOperationException naming the rejected value.
   */
  public static CoreStrokeSymbolLayerCapStyle fromValue(int value) {
    CoreStrokeSymbolLayerCapStyle constant = null;
    for (CoreStrokeSymbolLayerCapStyle enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreStrokeSymbolLayerCapStyle.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
