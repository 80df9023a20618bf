/*
 * KML viewpoint kinds keyed by integer code, UNKNOWN being -1; fromValue reverses the mapping.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum KmlViewpointType {
  UNKNOWN(-1),
  CAMERA(0),
  LOOKAT(1);
  private final int mValue;

  public static KmlViewpointType fromValue(int value) {
    KmlViewpointType txt = null;
    for (KmlViewpointType item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    // Reached when no constant matched, e.g. value 2; the exception reports the value rather than
    // returning null.
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreKMLViewpointType.values()"));
    }
    return txt;
  }

  private KmlViewpointType(int value) {
    mValue = value;
  }
}
