/*
 * Maps integer codes 0 through 31 to maneuver constants, one code per constant in declaration
 * order. fromValue is the only way to turn a code back into a constant, because this enum has no
 * getter for the code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum DirectionManeuverType {

  UNKNOWN(0),

  STOP(1),

  STRAIGHT(2),

  BEARLEFT(3),

  BEARRIGHT(4),

  TURNLEFT(5),

  TURNRIGHT(6),

  SHARPLEFT(7),

  SHARPRIGHT(8),

  UTURN(9),

  FERRY(10),

  ROUNDABOUT(11),

  HIGHWAYMERGE(12),

  HIGHWAYEXIT(13),

  HIGHWAYCHANGE(14),

  FORKCENTER(15),

  FORKLEFT(16),

  FORKRIGHT(17),

  DEPART(18),

  TRIPITEM(19),

  ENDOFFERRY(20),

  RAMPRIGHT(21),

  RAMPLEFT(22),

  TURNLEFTRIGHT(23),

  TURNRIGHTLEFT(24),

  TURNRIGHTRIGHT(25),

  TURNLEFTLEFT(26),

  PEDESTRIANRAMP(27),

  ELEVATOR(28),

  ESCALATOR(29),

  STAIRS(30),

  DOORPASSAGE(31);

  private final int mValue;

  DirectionManeuverType(int value) {
    mValue = value;
  }

  /**
   * Searches values() in order, comparing each constant's stored code, and stops at the first
   * match; for example fromValue(9) returns UTURN.
   */
  public static DirectionManeuverType fromValue(int value) {
    DirectionManeuverType directionmaneuvertype = null;
    for (DirectionManeuverType type: values()) {
      if (value == type.mValue) {
        directionmaneuvertype = type;
        break;
      }
    }
    // A code outside 0..31, such as -1 or 32, matches no constant, so the method throws
    // UnsupportedOperationException instead of returning null.
    if (directionmaneuvertype == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreDirectionManeuverType.values()"));
    }
    return directionmaneuvertype;
  }
}
