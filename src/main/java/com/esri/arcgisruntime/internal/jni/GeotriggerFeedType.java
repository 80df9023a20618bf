/*
 * Has a single constant, LOCATIONGEOTRIGGERFEED, coded 0, and fromValue resolves a code to it.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum GeotriggerFeedType {

  LOCATIONGEOTRIGGERFEED(0);

  private final int mValue;

  GeotriggerFeedType(int value) {
    mValue = value;
  }

  /**
   * With one constant the loop checks a single code, so 0 returns LOCATIONGEOTRIGGERFEED and every
   * other value throws.
   */
  public static GeotriggerFeedType fromValue(int value) {
    GeotriggerFeedType enumItem = null;
    GeotriggerFeedType[] enumValues = values();
    for (GeotriggerFeedType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreGeotriggerFeedType.values()"));
    } else {
      return enumItem;
    }
  }

}
