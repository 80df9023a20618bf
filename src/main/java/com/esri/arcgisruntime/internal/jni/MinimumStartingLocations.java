/*
 * Maps the integer codes 1 and 2 to ONE and MANY; fromValue is the only conversion, as no getter
 * is declared.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum MinimumStartingLocations {
  ONE(1),
  MANY(2);

  private final int mValue;

  MinimumStartingLocations(int value) {
    mValue = value;
  }

  public static MinimumStartingLocations fromValue(int value) {
    MinimumStartingLocations enumVal = null;
    MinimumStartingLocations[] enumVals = MinimumStartingLocations.values();
    for (MinimumStartingLocations v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // A code of 0 or 3, for instance, matches neither constant and throws.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreUtilityMinimumStartingLocations.values()"));
    }

    return enumVal;
  }
}
