package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Controls whether labels can overlap (i.e., occupy the same space on the screen).
 */
public enum LabelOverlapStrategy {

  /**
   * Automatically determine whether to allow labels to overlap.
   */
  AUTOMATIC(0),

  /**
   * Labels can overlap other labels.
   */
  ALLOW(1),

  /**
   * Labels cannot overlap each another.
   */
  AVOID(2),

  /**
   * Labels will be completely excluded from features if they overlap other features. Not applicable to the renderer
   * label definition.
   */
  EXCLUDE(3);

  /**
   * Distinct per constant, which keeps the scan's first match unique.
   */
  private final int mValue;

  /**
   * Codes 0 to 3 resolve to AUTOMATIC, ALLOW, AVOID and EXCLUDE; fromValue(4) throws
   * UnsupportedOperationException.
   */
  public static LabelOverlapStrategy fromValue(int a_value) {
    LabelOverlapStrategy match = null;
    LabelOverlapStrategy[] entries = LabelOverlapStrategy.values();
    for (LabelOverlapStrategy entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreLabelOverlapStrategy.values()"));
    }
    return match;
  }

  LabelOverlapStrategy(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Gives the code fromValue accepts, so fromValue(AVOID.getValue()) is AVOID.
   */
  public int getValue() {
      return mValue;
  }
}
