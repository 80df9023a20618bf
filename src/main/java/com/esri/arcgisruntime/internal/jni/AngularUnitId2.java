package com.esri.arcgisruntime.internal.jni;

/**
 * Angular unit codes (EPSG unit ids) of the native unit objects.
 */
public enum AngularUnitId2 {
  OTHER(0),
  DEGREES(9102),
  MINUTES(9103),
  SECONDS(9104),
  GRADS(9105),
  RADIANS(9101);

  private final int mValue;

  AngularUnitId2(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static AngularUnitId2 fromValue(int value) {
    for (AngularUnitId2 v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in AngularUnitId2.values()"));
  }
}
