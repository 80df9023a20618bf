/*
 * NMEA accuracy source kinds keyed by codes 0 to 2; fromValue finds the constant with the given
 * code and throws UnsupportedOperationException, e.g. for -1, when none matches.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum NmeaAccuracyType {
  GST(0),
  GSA(1),
  GGA(2);
  private final int mValue;

  public static NmeaAccuracyType fromValue(int value) {
    NmeaAccuracyType txt = null;
    for (NmeaAccuracyType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreNMEAAccuracyType.values()"));
    }
    return txt;
  }

  private NmeaAccuracyType(int value) {
    mValue = value;
  }
}
