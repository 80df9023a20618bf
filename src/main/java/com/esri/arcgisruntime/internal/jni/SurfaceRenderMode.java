package com.esri.arcgisruntime.internal.jni;

/**
 * NONE is -1 and ELEVATION is 0. No fromValue exists here.
 */
public enum SurfaceRenderMode {
  NONE(-1),
  ELEVATION(0),
  DEMSCREEN(1),
  DEMLIGHT(2);

  private final int mValue;

  SurfaceRenderMode(int value) {
    mValue = value;
  }

  /**
   * Returns the value of this enum.
   */
  public int getValue() {
    return mValue;
  }
}
