/*
 * Pairs each area unit constant with a fixed integer code. fromValue turns a code into its
 * constant and getValue returns the code, so fromValue(x.getValue()) gives back x for every
 * constant because no two codes repeat.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum AreaUnitId2 {
  OTHER(0), HECTARES(109401), ACRES(109402), SQUAREMETERS(109404),
  SQUAREFEET(109405), SQUAREKILOMETERS(109414), SQUAREMILES(109439), SQUAREYARDS(109442), SQUAREDECIMETERS(109450), SQUARECENTIMETERS(109451), SQUAREMILLIMETERS(109452);

  private final int mValue;

  /**
   * Compares value with each constant's code in declaration order and returns the first match, so
   * 109404 returns SQUAREMETERS and 0 returns OTHER.
   */
  public static AreaUnitId2 fromValue(int value) {
    AreaUnitId2 result = null;
    AreaUnitId2[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      AreaUnitId2 candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    // An unmatched code, such as 109403, throws UnsupportedOperationException; the method never
    // returns null.
    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreAreaUnitId.values()"));
    } else {
      return result;
    }
  }

  private AreaUnitId2(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
