/*
 * Decodes integer codes into trace condition kinds. The codes run 0 to 3 in declaration order, and
 * the enum has no getValue for the reverse direction.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum UtilityTraceConditionType {
  UTILITYNETWORKATTRIBUTECOMPARISON(0), UTILITYCATEGORYCOMPARISON(1), UTILITYTRACEANDCONDITION(2), UTILITYTRACEORCONDITION(3);

  private final int mValue;

  /**
   * Returns the first constant whose code matches value, so 2 gives UTILITYTRACEANDCONDITION. A
   * code outside 0 to 3 throws UnsupportedOperationException.
   */
  public static UtilityTraceConditionType fromValue(int value) {
    UtilityTraceConditionType result = null;
    UtilityTraceConditionType[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      UtilityTraceConditionType candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreUtilityTraceConditionType.values()"));
    } else {
      return result;
    }
  }

  private UtilityTraceConditionType(int value) {
    this.mValue = value;
  }
}
