/*
 * Pairs the two unit systems with integer codes, IMPERIAL as 0 and METRIC as 1. getValue produces
 * a code, and fromValue turns it back into the same constant.
 */
package com.esri.arcgisruntime.internal.jni;

public enum UnitSystem2 {
  IMPERIAL(0), METRIC(1);

  public static UnitSystem2 fromValue(int value) {
    UnitSystem2 resultAsCoreUnitSystem = null;
    for(UnitSystem2 item: UnitSystem2.values()) {
      if(value == item.getValue()) {
        resultAsCoreUnitSystem = item;
        break;
      }
    }
    // A code outside 0 to 1 throws here, so the method never returns null.
    if(resultAsCoreUnitSystem == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreUnitSystem.values()");
    }
    return resultAsCoreUnitSystem;
  }

  private final int mValue;

  UnitSystem2(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
