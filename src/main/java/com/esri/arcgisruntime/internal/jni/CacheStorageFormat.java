/*
 * Maps integer codes to cache storage format constants; fromValue scans every constant and throws
 * rather than returning null, so an unmatched code fails fast.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum CacheStorageFormat {
  UNKNOWN(-1),
  COMPACT(0),
  COMPACTV2(1),
  EXPLODED(2);
  /**
   * The code fromValue matches against, with -1 reserved for UNKNOWN.
   */
  private final int mValue;

  public static CacheStorageFormat fromValue(int value) {
    CacheStorageFormat txt = null;
    for (CacheStorageFormat item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreCacheStorageFormat.values()"));
    }
    return txt;
  }

  private CacheStorageFormat(int value) {
    mValue = value;
  }
}
