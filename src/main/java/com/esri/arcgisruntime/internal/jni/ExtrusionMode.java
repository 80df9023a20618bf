package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Codes 0 to 4 round-trip through getValue and fromValue. Changing a code changes what stored ints
 * map to.
 */
public enum ExtrusionMode {
  NONE(0),
  MINIMUM(1),
  MAXIMUM(2),
  ABSOLUTEHEIGHT(3),
  BASEHEIGHT(4);
  private final int mValue;

  /**
   * Gets the enum from a value.
   *
   * @param value The value from the enum.
   * 
   * @return The enum associated with the value.
   */
  public static ExtrusionMode fromValue(int value) {
    ExtrusionMode result = null;
    for (ExtrusionMode e : values()) {
      if (value == e.getValue()) {
        result = e;
        break;
      }
    }
    // Unknown codes, such as 5, throw here instead of yielding null.
    if (result == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value,
              " not found in CoreExtrusionMode.values()"));
    }
    return result;
  }

  private ExtrusionMode(int value) {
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
