package com.esri.arcgisruntime.internal.jni;

/**
 * Converts only to int. There is no fromValue for the reverse direction.
 */
public enum StrokeJoinType {
  MITERED(0),
  BEVELLED(1),
  ROUNDED(2),
  SQUARED(3);
  private final int mValue;

  private StrokeJoinType(int value) {
    mValue = value;
  }

  /**
   * Gets the value of this enum.
   *
   * @return The value of the enum.
   */
  public int getValue() {
    return mValue;

  }

}
