/*
 * Pairs symbol angle alignment modes with codes, MAP as 0 and SCREEN as 1. getValue and fromValue
 * convert each way, so fromValue(SCREEN.getValue()) gives SCREEN.
 */
package com.esri.arcgisruntime.internal.jni;

public enum SymbolAngleAlignment {
  MAP(0), SCREEN(1);

  public static SymbolAngleAlignment fromValue(int value) {
    SymbolAngleAlignment resultAsCoreSymbolAngleAlignment = null;
    for(SymbolAngleAlignment item: SymbolAngleAlignment.values()) {
      if(value == item.getValue()) {
        resultAsCoreSymbolAngleAlignment = item;
        break;
      }
    }
    // Any code besides 0 or 1 fails here with UnsupportedOperationException.
    if(resultAsCoreSymbolAngleAlignment == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolAngleAlignment.values()");
    }
    return resultAsCoreSymbolAngleAlignment;
  }

  private final int mValue;

  SymbolAngleAlignment(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
