/*
 * Symbol kinds coded -1 for UNKNOWN and 0 to 13 for the others. Conversion from a code goes only
 * through fromValue, because this enum has no getter.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum SymbolType {

  UNKNOWN(-1),

  SIMPLEFILLSYMBOL(0),

  SIMPLELINESYMBOL(1),

  SIMPLEMARKERSYMBOL(2),

  PICTUREMARKERSYMBOL(3),

  TEXTSYMBOL(4),

  SIMPLEMARKERSCENESYMBOL(5),

  MODELSCENESYMBOL(6),

  DISTANCECOMPOSITESCENESYMBOL(7),

  UNSUPPORTEDSYMBOL(8),

  COMPOSITESYMBOL(9),

  PICTUREFILLSYMBOL(10),

  MULTILAYERPOINTSYMBOL(11),

  MULTILAYERPOLYLINESYMBOL(12),

  MULTILAYERPOLYGONSYMBOL(13);

  private final int mValue;

  SymbolType(int value) {
    mValue = value;
  }

  /**
   * fromValue(9) returns COMPOSITESYMBOL and fromValue(-1) returns UNKNOWN. Codes below -1 or
   * above 13 throw UnsupportedOperationException.
   */
  public static SymbolType fromValue(int value) {
    SymbolType symboltype = null;
    for (SymbolType type: values()) {
      if (value == type.mValue) {
        symboltype = type;
        break;
      }
    }
    if (symboltype == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreSymbolType.values()"));
    }
    return symboltype;
  }
}
