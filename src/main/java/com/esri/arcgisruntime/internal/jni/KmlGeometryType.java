/*
 * Decodes integer codes into geometry type constants. The enum has no getValue, so it only
 * converts from code to constant.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum KmlGeometryType {
  UNKNOWN(-1), POINT(0), POLYLINE(1), POLYGON(2), MODEL(3);

  private final int mValue;

  /**
   * UNKNOWN uses code -1, so -1 decodes normally. Codes -1 to 3 succeed, for example 3 gives
   * MODEL, and codes outside that range throw UnsupportedOperationException.
   */
  public static KmlGeometryType fromValue(int value) {
    KmlGeometryType result = null;
    KmlGeometryType[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      KmlGeometryType candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreKMLGeometryType.values()"));
    } else {
      return result;
    }
  }

  private KmlGeometryType(int value) {
    this.mValue = value;
  }
}
