/*
 * Maps list-item display modes to integer codes, with UNKNOWN as -1 and the rest as 0 to 3.
 * getValue and fromValue convert each way, and a round trip returns the same constant.
 */
package com.esri.arcgisruntime.internal.jni;

public enum KmlListItemType {
  UNKNOWN(-1), CHECK(0), RADIOFOLDER(1), CHECKHIDECHILDREN(2), CHECKOFFONLY(3);

  /**
   * Scans values() in declaration order. For example, a code of 2 reaches CHECKHIDECHILDREN on the
   * third comparison.
   */
  public static KmlListItemType fromValue(int value) {
    KmlListItemType resultAsCoreKMLListItemType = null;
    for(KmlListItemType item: KmlListItemType.values()) {
      if(value == item.getValue()) {
        resultAsCoreKMLListItemType = item;
        break;
      }
    }
    // Codes below -1 or above 3 match nothing and throw rather than return null.
    if(resultAsCoreKMLListItemType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLListItemType.values()");
    }
    return resultAsCoreKMLListItemType;
  }

  private final int mValue;

  KmlListItemType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
