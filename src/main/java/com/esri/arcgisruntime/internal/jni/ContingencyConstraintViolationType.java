package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native contingency constraint violation type, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum ContingencyConstraintViolationType {
  ERROR(0),
  WARNING(1);

  private final int mValue;

  ContingencyConstraintViolationType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ContingencyConstraintViolationType fromValue(int value) {
    for (ContingencyConstraintViolationType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ContingencyConstraintViolationType.values()"));
  }
}
