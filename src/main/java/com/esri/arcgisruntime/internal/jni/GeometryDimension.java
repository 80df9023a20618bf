/*
 * Geometry dimensions keyed by codes -1 through 3; fromValue returns the matching constant, for
 * example 2 gives AREA, and throws UnsupportedOperationException when none matches.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum GeometryDimension {
  UNKNOWN(-1),
  POINT(0),
  CURVE(1),
  AREA(2),
  VOLUME(3);
  private final int mValue;

  public static GeometryDimension fromValue(int value) {
    GeometryDimension txt = null;
    for (GeometryDimension item : values()) {
      if (value == item.mValue) {
        txt = item;
        break;
      }
    }
    if (txt == null) {
      throw new UnsupportedOperationException(MessageFormatter
          .format("Value ", value, " not found in CoreGeometryDimension.values()"));
    }
    return txt;
  }

  /**
   * Only the constants call this, fixing each one's code.
   */
  private GeometryDimension(int value) {
    mValue = value;
  }
}
