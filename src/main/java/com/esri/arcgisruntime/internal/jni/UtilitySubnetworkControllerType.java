/*
 * Codes subnetwork controller kinds as 0 NONE, 1 SOURCE and 2 SINK, and fromValue resolves a code
 * to its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum UtilitySubnetworkControllerType {

  NONE(0),
  SOURCE(1),
  SINK(2);

  private final int mValue;

  UtilitySubnetworkControllerType(int value) {
    mValue = value;
  }

  /**
   * NONE is a real constant reached by code 0, not a failed match. Only codes outside 0 to 2
   * throw.
   */
  public static UtilitySubnetworkControllerType fromValue(int value) {
    UtilitySubnetworkControllerType enumItem = null;
    UtilitySubnetworkControllerType[] enumValues = values();
    for (UtilitySubnetworkControllerType enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value, " not found in CoreUtilitySubnetworkControllerType.values()"));
    } else {
      return enumItem;
    }
  }

}
