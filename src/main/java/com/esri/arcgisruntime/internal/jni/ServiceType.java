/*
 * Maps integer codes to service kinds, with UNKNOWN as -1. fromValue matches on the private code
 * and offers no reverse getter.
 */
package com.esri.arcgisruntime.internal.jni;

public enum ServiceType {
  UNKNOWN(-1), FEATURESERVICE(0), IMAGESERVICE(1), MAPSERVICE(2);

  public static ServiceType fromValue(int value) {
    ServiceType resultAsCoreServiceType = null;
    for(ServiceType item: ServiceType.values()) {
      if(value == item.mValue) {
        resultAsCoreServiceType = item;
        break;
      }
    }
    // Any code outside -1 to 2 throws UnsupportedOperationException instead of returning null.
    if(resultAsCoreServiceType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceType.values()");
    }
    return resultAsCoreServiceType;
  }

  private final int mValue;

  ServiceType(int value) {
    mValue = value;
  }

}
