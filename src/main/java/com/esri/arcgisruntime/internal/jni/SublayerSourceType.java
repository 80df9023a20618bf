/*
 * Decodes integer codes into sublayer source kinds. The enum has no getValue, so it converts only
 * from code to constant. UNKNOWN uses -1.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum SublayerSourceType {
  UNKNOWN(-1), MAPSUBLAYERSOURCE(0), TABLEQUERYSUBLAYERSOURCE(1), TABLEJOINSUBLAYERSOURCE(2), TABLESUBLAYERSOURCE(3), RASTERSUBLAYERSOURCE(4);

  private final int mValue;

  /**
   * Codes -1 to 4 match, for example 4 gives RASTERSUBLAYERSOURCE and -1 gives UNKNOWN. Any other
   * code throws UnsupportedOperationException.
   */
  public static SublayerSourceType fromValue(int value) {
    SublayerSourceType result = null;
    SublayerSourceType[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      SublayerSourceType candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreSublayerSourceType.values()"));
    } else {
      return result;
    }
  }

  private SublayerSourceType(int value) {
    this.mValue = value;
  }
}
