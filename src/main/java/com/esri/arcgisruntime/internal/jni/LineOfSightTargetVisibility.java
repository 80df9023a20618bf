package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * UNKNOWN has code 2, after the two known states, not 0.
 */
public enum LineOfSightTargetVisibility {
  VISIBLE(0),
  OBSTRUCTED(1),
  UNKNOWN(2);
  private final int mValue;

  /**
   * Gets the enum from a value.
   *
   * @param value The value from the enum.
   * 
   * @return The enum associated with the value.
   */
  public static LineOfSightTargetVisibility fromValue(int value) {
    // Compares against mValue directly. Unmatched codes such as 3 throw
    // UnsupportedOperationException.
    LineOfSightTargetVisibility result = null;
    for (LineOfSightTargetVisibility e : values()) {
      if (value == e.mValue) {
        result = e;
        break;
      }
    }
    if (result == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value,
              " not found in CoreLineOfSightTargetVisibility.values()"));
    }
    return result;
  }

  private LineOfSightTargetVisibility(int value) {
    mValue = value;
  }

}
