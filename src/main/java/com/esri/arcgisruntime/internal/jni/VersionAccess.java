/*
 * Three access levels coded 0 to 2. fromValue decodes a code into a level and getValue encodes a
 * level as its code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum VersionAccess {

  PUBLIC(0),

  PROTECTED(1),

  PRIVATE(2);

  private final int mValue;

  VersionAccess(int value) {
    mValue = value;
  }

  /**
   * fromValue(2) returns PRIVATE. Any code outside 0..2 throws UnsupportedOperationException.
   */
  public static VersionAccess fromValue(int value) {
    VersionAccess versionAccess = null;
    for (VersionAccess version: values()) {
      if (value == version.mValue) {
        versionAccess = version;
        break;
      }
    }
    if (versionAccess == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreVersionAccess.values()"));
    }
    return versionAccess;
  }

  /**
   * Returns the stored code for this access level.
   */
  public int getValue() {
    return mValue;
  }
}
