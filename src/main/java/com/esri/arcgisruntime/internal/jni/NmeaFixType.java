/*
 * NMEA fix kinds keyed by consecutive codes 0 through 8, matching declaration order; fromValue
 * scans them and throws UnsupportedOperationException for codes outside that range.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum NmeaFixType {
  INVALID(0),
  STANDARD(1),
  DGPS(2),
  PPS(3),
  RTK(4),
  FRTK(5),
  ESTIMATED(6),
  MANUAL(7),
  SIMULATION(8);
  private final int mValue;

  /**
   * Example: fromValue(4) returns RTK.
   */
  public static NmeaFixType fromValue(int value) {
    NmeaFixType txt = null;
    for (NmeaFixType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreNMEAFixType.values()"));
    }
    return txt;
  }

  private NmeaFixType(int value) {
    mValue = value;
  }
}
