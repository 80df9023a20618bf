/*
 * Three directions styles with codes 0, 1 and 2. fromValue turns a code into a constant and
 * getValue turns a constant back into its code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum DirectionsStyle {

  DESKTOP(0),

  NAVIGATION(1),

  CAMPUS(2);

  private final int mValue;

  DirectionsStyle(int value) {
    mValue = value;
  }

  /**
   * fromValue(1) returns NAVIGATION. Any code other than 0, 1 or 2 throws
   * UnsupportedOperationException.
   */
  public static DirectionsStyle fromValue(int value) {
    DirectionsStyle directionsstyle = null;
    for (DirectionsStyle style: values()) {
      if (value == style.mValue) {
        directionsstyle = style;
        break;
      }
    }
    if (directionsstyle == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreDirectionsStyle.values()"));
    }
    return directionsstyle;
  }

  public int getValue() {
    return mValue;
  }
}
