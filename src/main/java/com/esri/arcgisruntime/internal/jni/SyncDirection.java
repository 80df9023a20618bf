/*
 * Sync directions coded 0 to 3. fromValue decodes a code into a direction and getValue encodes a
 * direction as its code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum SyncDirection {

  NONE(0),

  DOWNLOAD(1),

  UPLOAD(2),

  BIDIRECTIONAL(3);

  private final int mValue;

  SyncDirection(int value) {
    mValue = value;
  }

  /**
   * fromValue(3) returns BIDIRECTIONAL and fromValue(0) returns NONE, which is a real constant.
   * Codes outside 0..3 throw.
   */
  public static SyncDirection fromValue(int value) {
    SyncDirection syncdirection = null;
    for (SyncDirection direction: values()) {
      if (value == direction.mValue) {
        syncdirection = direction;
        break;
      }
    }
    if (syncdirection == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreSyncDirection.values()"));
    }
    return syncdirection;
  }

  /**
   * Returns the code fixed at construction, the inverse of fromValue.
   */
  public int getValue() {
    return mValue;
  }
}
