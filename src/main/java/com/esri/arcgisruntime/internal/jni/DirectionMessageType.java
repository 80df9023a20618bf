/*
 * Direction message kinds, each tied to an integer code from 0 to 14 in declaration order.
 * fromValue turns a code back into its constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum DirectionMessageType {

  LENGTH(0),

  TIME(1),

  SUMMARY(2),

  TIMEWINDOW(3),

  VIOLATIONTIME(4),

  WAITTIME(5),

  SERVICETIME(6),

  ESTIMATEDARRIVALTIME(7),

  CUMULATIVELENGTH(8),

  STREETNAME(9),

  ALTERNATIVENAME(10),

  BRANCH(11),

  TOWARD(12),

  CROSSSTREET(13),

  EXIT(14);

  private final int mValue;

  DirectionMessageType(int value) {
    mValue = value;
  }

  /**
   * Scans values() for the matching code. fromValue(14) yields EXIT, while 15 or any negative code
   * throws UnsupportedOperationException.
   */
  public static DirectionMessageType fromValue(int value) {
    DirectionMessageType directionmessagetype = null;
    for (DirectionMessageType type: values()) {
      if (value == type.mValue) {
        directionmessagetype = type;
        break;
      }
    }
    if (directionmessagetype == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreDirectionMessageType.values()"));
    }
    return directionmessagetype;
  }
}
