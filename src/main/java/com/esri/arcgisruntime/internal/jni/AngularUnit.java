package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Codes are not contiguous: OTHER is 0 and the rest run 9101 to 9105. Neither ordinal() nor
 * indexing an array by code works.
 */
public enum AngularUnit {
  OTHER(0),
  /**
   * Radians are a unit of angular measure that describes a planar angle.
   */
  RADIANS(9101),
  /**
   * Degrees are geographic coordinate units.
   */
  DEGREES(9102),
  /**
   * Minutes are geographic coordinate units.
   */
  MINUTES(9103),
  /**
   * Seconds are geographic coordinate units.
   */
  SECONDS(9104),
  /**
   * Grads are geographic coordinate units.
   */
  GRADS(9105);

  private final int mValue;

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }

  AngularUnit(int value) {
    mValue = value;
  }

  public static AngularUnit fromValue(int value) {
    AngularUnit enumVal = null;
    AngularUnit[] enumVals = AngularUnit.values();
    for (AngularUnit v : enumVals) {
      if (value == v.getValue()) {
        enumVal = v;
        break;
      }
    }

    // Any code from 1 to 9100, or above 9105, throws.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreAngularUnitId.values()"));
    }

    return enumVal;
  }
}
