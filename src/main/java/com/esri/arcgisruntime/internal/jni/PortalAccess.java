/*
 * Portal access levels keyed by codes -1 to 3; fromValue maps a code to its constant and getValue
 * returns it, so the two round-trip.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum PortalAccess {
  UNKNOWN(-1),
  ORGANIZATION(0),
  PRIVATE(1),
  PUBLIC(2),
  SHARED(3);
  private final int mValue;

  public static PortalAccess fromValue(int value) {
    PortalAccess txt = null;
    for (PortalAccess item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    // Any unmatched code, such as 4, throws here instead of mapping to UNKNOWN.
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CorePortalAccess.values()"));
    }
    return txt;
  }

  private PortalAccess(int value) {
    mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
