/*
 * Maps two constants to integer codes 0 and 1 and converts between code and constant through
 * fromValue and getValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreStrokeSymbolLayerLineStyle3D {

  TUBE(0),
  STRIP(1);

  private final int mValue;

  CoreStrokeSymbolLayerLineStyle3D(int value) {
    mValue = value;
  }

  /**
   * For example, 1 returns STRIP. Any code other than 0 or 1 throws UnsupportedOperationException,
   * so the method never returns null.
   */
  public static CoreStrokeSymbolLayerLineStyle3D fromValue(int value) {
    CoreStrokeSymbolLayerLineStyle3D constant = null;
    for (CoreStrokeSymbolLayerLineStyle3D enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreStrokeSymbolLayerLineStyle3D.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
