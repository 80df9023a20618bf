/*
 * License kinds keyed by codes 0 to 2; fromValue turns a code into its constant by scanning
 * values() and throws UnsupportedOperationException for any code outside that range.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LicenseType {
  DEVELOPER(0),
  NAMEDUSER(1),
  LICENSEKEY(2);
  private final int mValue;

  public static LicenseType fromValue(int value) {
    LicenseType txt = null;
    for (LicenseType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreLicenseType.values()"));
    }
    return txt;
  }

  private LicenseType(int value) {
    mValue = value;
  }
}
