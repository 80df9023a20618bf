/*
 * Maps the six native tour status codes, 0 to 5 in declaration order, to enum constants and back
 * through getValue and fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native kmltour status, as the callers use them.
 */
public enum CoreKMLTourStatus {
  NOTINITIALIZED(0),
  INITIALIZING(1),
  INITIALIZED(2),
  PLAYING(3),
  PAUSED(4),
  COMPLETED(5);

  private final int mValue;

  CoreKMLTourStatus(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Scans the constants in order; an unknown code such as 6 throws UnsupportedOperationException
   * rather than returning null.
   */
  public static CoreKMLTourStatus fromValue(int value) {
    for (CoreKMLTourStatus v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in CoreKMLTourStatus.values()"));
  }
}
