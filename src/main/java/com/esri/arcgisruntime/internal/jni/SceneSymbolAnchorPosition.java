package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Used to specify the position of a point symbol in relation to its geometry.
 */
public enum SceneSymbolAnchorPosition {

  /**
   * The top of the symbol is aligned with the point geometry.
   */
  TOP(0),

  /**
   * The bottom of the symbol is aligned with the point geometry.
   */
  BOTTOM(1),

  /**
   * The center of the symbol is aligned with the point geometry.
   */
  CENTER(2),

  /**
   * The origin of the symbol is aligned with the point geometry.
   */
  ORIGIN(3);

  /**
   * Final, so each constant's code cannot change after construction.
   */
  private final int mValue;

  /**
   * Maps codes 0 to 3 back to constants; fromValue(3) is ORIGIN. A code of 4 or a negative code
   * throws UnsupportedOperationException.
   */
  public static SceneSymbolAnchorPosition fromValue(int a_value) {
    SceneSymbolAnchorPosition match = null;
    SceneSymbolAnchorPosition[] entries = SceneSymbolAnchorPosition.values();
    for (SceneSymbolAnchorPosition entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", a_value, " not found in CoreSceneSymbolAnchorPosition.values()"));
    }
    return match;
  }

  SceneSymbolAnchorPosition(int a_value) {
    this.mValue = a_value;
  }

  /**
   * The same code fromValue compares, so values round-trip unchanged.
   */
  public int getValue() {
      return mValue;
  }
}
