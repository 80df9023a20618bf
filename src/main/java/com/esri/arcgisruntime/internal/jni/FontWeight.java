/*
 * Pairs font weights with integer codes, BOLD as 0 and NORMAL as 1. fromValue and getValue convert
 * in opposite directions.
 */
package com.esri.arcgisruntime.internal.jni;

public enum FontWeight {
  BOLD(0), NORMAL(1);

  public static FontWeight fromValue(int value) {
    FontWeight resultAsCoreFontWeight = null;
    for(FontWeight item: FontWeight.values()) {
      if(value == item.getValue()) {
        resultAsCoreFontWeight = item;
        break;
      }
    }
    // Any code other than 0 or 1 ends here with UnsupportedOperationException.
    if(resultAsCoreFontWeight == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreFontWeight.values()");
    }
    return resultAsCoreFontWeight;
  }

  private final int mValue;

  FontWeight(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
