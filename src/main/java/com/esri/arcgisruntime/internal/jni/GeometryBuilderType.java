/*
 * Names the native geometry builder codes: getValue gives the int to send to native calls, and
 * fromValue turns an int back into its constant.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native geometry builder type, as the callers use them.
 */
public enum GeometryBuilderType {
  UNKNOWN(-1),
  ENVELOPEBUILDER(0),
  MULTIPOINTBUILDER(1),
  POINTBUILDER(2),
  POLYGONBUILDER(3),
  POLYLINEBUILDER(4);

  private final int mValue;

  GeometryBuilderType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static GeometryBuilderType fromValue(int value) {
    for (GeometryBuilderType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    // Reached for any code no constant holds, such as 5; fromValue(-1) returns UNKNOWN rather than
    // throwing.
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in GeometryBuilderType.values()"));
  }
}
