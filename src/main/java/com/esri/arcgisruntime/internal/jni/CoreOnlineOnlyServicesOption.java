/*
 * Maps three constants to integer codes 0 to 2 and converts codes to constants and back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreOnlineOnlyServicesOption {
    
  EXCLUDE(0),
  INCLUDE(1),
  USEAUTHOREDSETTINGS(2);

  private final int mValue;

  CoreOnlineOnlyServicesOption(int value) {
    mValue = value;
  }

  /**
   * For example, 2 returns USEAUTHOREDSETTINGS. Any code outside 0 to 2 throws
   * UnsupportedOperationException, so callers never receive null from this method.
   */
  public static CoreOnlineOnlyServicesOption fromValue(int value) {
    CoreOnlineOnlyServicesOption constant = null;
    for (CoreOnlineOnlyServicesOption enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreOnlineOnlyServicesOption.values()");
    }
    return constant;
  }
  
  public int getValue(){
    return mValue;
  }
}
