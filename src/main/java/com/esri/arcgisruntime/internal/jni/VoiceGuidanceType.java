/*
 * Voice guidance moments keyed by codes 0 to 2; fromValue returns the constant whose code equals
 * its argument.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum VoiceGuidanceType {
  APPROACHINGMANEUVER(0),
  ATMANEUVER(1),
  APPROACHINGDESTINATION(2);
  private final int mValue;

  public static VoiceGuidanceType fromValue(int value) {
    VoiceGuidanceType txt = null;
    for (VoiceGuidanceType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    // Unmatched codes, such as 3 or -1, throw UnsupportedOperationException instead of yielding
    // null.
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreVoiceGuidanceType.values()"));
    }
    return txt;
  }

  private VoiceGuidanceType(int value) {
    mValue = value;
  }
}
