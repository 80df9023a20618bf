package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native viewpoint request, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum ViewpointRequest {
  CENTERANDSCALE(0),
  BOUNDINGGEOMETRY(1);

  private final int mValue;

  ViewpointRequest(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ViewpointRequest fromValue(int value) {
    for (ViewpointRequest v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ViewpointRequest.values()"));
  }
}
