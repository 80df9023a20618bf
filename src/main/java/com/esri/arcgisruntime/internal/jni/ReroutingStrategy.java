package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native rerouting strategy, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum ReroutingStrategy {
  TONEXTWAYPOINT(0),
  TONEXTSTOP(1),
  RESEQUENCESTOPSONLY(2);

  private final int mValue;

  ReroutingStrategy(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ReroutingStrategy fromValue(int value) {
    for (ReroutingStrategy v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ReroutingStrategy.values()"));
  }
}
