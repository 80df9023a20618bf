/*
 * Maps integer codes to unit constants, codes 0 to 15 in declaration order. fromValue scans every
 * constant for a matching code. No getter exposes the code, so conversion only runs from int to
 * constant.
 */
package com.esri.arcgisruntime.internal.jni;

public enum AttributeUnit {
  UNKNOWN(0), INCHES(1), FEET(2), YARDS(3),
  MILES(4), MILLIMETERS(5), CENTIMETERS(6), DECIMETERS(7),
  METERS(8), KILOMETERS(9), NAUTICALMILES(10), DECIMALDEGREES(11),
  SECONDS(12), MINUTES(13), HOURS(14), DAYS(15);

  public static AttributeUnit fromValue(int value) {
    AttributeUnit resultAsCoreAttributeUnit = null;
    for(AttributeUnit item: AttributeUnit.values()) {
      if(value == item.mValue) {
        resultAsCoreAttributeUnit = item;
        break;
      }
    }
    // An unmatched code, such as 16 or -1, throws UnsupportedOperationException instead of
    // returning null.
    if(resultAsCoreAttributeUnit == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreAttributeUnit.values()");
    }
    return resultAsCoreAttributeUnit;
  }

  private final int mValue;

  AttributeUnit(int value) {
    mValue = value;
  }

}
