package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native viewpoint type, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum ViewpointType {
  CENTERANDSCALE(0),
  BOUNDINGGEOMETRY(1);

  private final int mValue;

  ViewpointType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ViewpointType fromValue(int value) {
    for (ViewpointType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ViewpointType.values()"));
  }
}
