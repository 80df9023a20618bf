package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Codes 0 to 2 round-trip through getValue and fromValue. Constant order does not matter, only the
 * codes.
 */
public enum LabelAngleRotationType {
  AUTOMATIC(0),
  ARITHMETIC(1),
  GEOGRAPHIC(2);
  private final int mValue;

  /**
   * Gets the enum from a value.
   *
   * @param value The value from the enum.
   * 
   * @return The enum associated with the value.
   */
  public static LabelAngleRotationType fromValue(int value) {
    LabelAngleRotationType result = null;
    for (LabelAngleRotationType e : values()) {
      if (value == e.getValue()) {
        result = e;
        break;
      }
    }
    // Any other code, such as 3 or -1, throws UnsupportedOperationException.
    if (result == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value,
              " not found in CoreLabelAngleRotationType.values()"));
    }
    return result;
  }

  private LabelAngleRotationType(int value) {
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
