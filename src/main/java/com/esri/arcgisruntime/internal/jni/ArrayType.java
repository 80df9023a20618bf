/*
 * Decodes an integer code into an ArrayType constant. The enum has no getValue, so it only
 * converts from code to constant.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum ArrayType {
  ARRAY(0), ARRAYOBSERVABLE(1);

  private final int mValue;

  /**
   * Scans values() for a matching code. Only 0 and 1 match; any other code, such as 2 or -1,
   * throws UnsupportedOperationException.
   */
  public static ArrayType fromValue(int value) {
    ArrayType result = null;
    ArrayType[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      ArrayType candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreArrayType.values()"));
    } else {
      return result;
    }
  }

  private ArrayType(int value) {
    this.mValue = value;
  }
}
