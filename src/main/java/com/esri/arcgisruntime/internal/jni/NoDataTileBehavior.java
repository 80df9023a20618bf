package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The NoDataTileBehavior enum.
 */
public enum NoDataTileBehavior {
  /** The unknown value. */
  UNKNOWN(-1),
  /** Try to display a lower level tile by upsampling information from the lower level. */
  UPSAMPLE(0),
  /** Show a blank tile. */
  BLANK(1),
  /** Download the tile anyway. */
  SHOW(2);

  /**
   * Holds the code, not the ordinal; UPSAMPLE is code 0 with ordinal 1.
   */
  private final int mValue;

  /**
   * Returns a NoDataTileBehavior From the value.
   *
   * @param a_value the value
   * @return the no data tile behavior enum
   */
  public static NoDataTileBehavior fromValue(int a_value) {
    NoDataTileBehavior match = null;
    NoDataTileBehavior[] entries = NoDataTileBehavior.values();
    for (NoDataTileBehavior entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    // Only codes -1 to 2 are accepted. -1 returns UNKNOWN; any other unmatched code, such as 3,
    // throws UnsupportedOperationException.
    if (match == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", a_value, " not found in CoreNoDataTileBehavior.values()"));
    }
    return match;
  }

  /**
   * Constructor for NoDataTileBehavior.
   *
   * @param a_value the value
   */
  NoDataTileBehavior(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Returns the value of this NoDataTileBehavior enum instance.
   *
   * @return the integer
   */
  public int getValue() {
    // Pairs with fromValue: fromValue(BLANK.getValue()) returns BLANK.
    return mValue;
  }

}
