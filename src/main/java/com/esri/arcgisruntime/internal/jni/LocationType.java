/*
 * Maps integer codes to location kinds, with UNKNOWN as -1. fromValue reads the private code
 * directly, since no getter is declared.
 */
package com.esri.arcgisruntime.internal.jni;

public enum LocationType {
  UNKNOWN(-1), LOCATION(0), NMEALOCATION(1);

  public static LocationType fromValue(int value) {
    LocationType resultAsCoreLocationType = null;
    for(LocationType item: LocationType.values()) {
      if(value == item.mValue) {
        resultAsCoreLocationType = item;
        break;
      }
    }
    // Any code other than -1, 0 or 1 throws UnsupportedOperationException.
    if(resultAsCoreLocationType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationType.values()");
    }
    return resultAsCoreLocationType;
  }

  private final int mValue;

  LocationType(int value) {
    mValue = value;
  }

}
