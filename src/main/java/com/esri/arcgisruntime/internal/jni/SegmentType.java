/*
 * Codes segment kinds as -1 UNKNOWN and 1 to 3 for line, cubic Bezier and elliptic arc segments,
 * and fromValue resolves a code to its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum SegmentType {

  UNKNOWN(-1),
  LINESEGMENT(1),
  CUBICBEZIERSEGMENT(2),
  ELLIPTICARCSEGMENT(3);

  private final int mValue;

  SegmentType(int value) {
    mValue = value;
  }

  /**
   * Code 0 falls between UNKNOWN and LINESEGMENT and matches nothing, so it throws; 2 gives
   * CUBICBEZIERSEGMENT.
   */
  public static SegmentType fromValue(int value) {
    SegmentType enumItem = null;
    SegmentType[] enumValues = values();
    for (SegmentType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreSegmentType.values()"));
    } else {
      return enumItem;
    }
  }

}
