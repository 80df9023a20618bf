/*
 * Maps integer codes to elevation source kinds, with UNKNOWN as 0. fromValue compares against the
 * private code directly, because the enum has no getter.
 */
package com.esri.arcgisruntime.internal.jni;

public enum ElevationSourceType {
  UNKNOWN(0), ARCGISTILEDELEVATIONSOURCE(1), RASTERELEVATIONSOURCE(2);

  public static ElevationSourceType fromValue(int value) {
    ElevationSourceType resultAsCoreElevationSourceType = null;
    for(ElevationSourceType item: ElevationSourceType.values()) {
      if(value == item.mValue) {
        resultAsCoreElevationSourceType = item;
        break;
      }
    }
    // Any code except 0, 1 or 2 throws UnsupportedOperationException. For example, -1 is rejected
    // here, even though other enums in this package use -1 for UNKNOWN.
    if(resultAsCoreElevationSourceType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreElevationSourceType.values()");
    }
    return resultAsCoreElevationSourceType;
  }

  private final int mValue;

  ElevationSourceType(int value) {
    mValue = value;
  }

}
