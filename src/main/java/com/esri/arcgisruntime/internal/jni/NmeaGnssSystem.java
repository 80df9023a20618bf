package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * UNKNOWN is code 0 and codes 1 to 6 name systems. Anything outside 0 to 6 makes fromValue throw.
 */
public enum NmeaGnssSystem {
  UNKNOWN(0),
  GPS(1),
  GLONASS(2),
  GALILEO(3),
  BDS(4),
  QZSS(5),
  NAVIC(6);
  private final int mValue;

  /**
   * Gets the enum from a value.
   *
   * @param value The value from the enum.
   * 
   * @return The enum associated with the value.
   */
  public static NmeaGnssSystem fromValue(int value) {
    NmeaGnssSystem result = null;
    for (NmeaGnssSystem e : values()) {
      if (value == e.mValue) {
        result = e;
        break;
      }
    }
    if (result == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value,
              " not found in CoreNMEAGNSSSystem.values()"));
    }
    return result;
  }

  private NmeaGnssSystem(int value) {
    mValue = value;
  }

}
