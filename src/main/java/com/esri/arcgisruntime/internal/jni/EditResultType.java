/*
 * Decodes integer codes into edit result kinds. UNKNOWN takes code -1, so -1 is a legal input and
 * does not cause an error. The enum has no getValue.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum EditResultType {
  UNKNOWN(-1), FEATUREEDITRESULT(0), EDITRESULT(1);

  private final int mValue;

  /**
   * Scans values() for a matching code. Only -1, 0 and 1 succeed; for example, 2 throws
   * UnsupportedOperationException.
   */
  public static EditResultType fromValue(int value) {
    EditResultType result = null;
    EditResultType[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      EditResultType candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreEditResultType.values()"));
    } else {
      return result;
    }
  }

  private EditResultType(int value) {
    this.mValue = value;
  }
}
