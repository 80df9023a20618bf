package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The tiling scheme applied to scene layers.
 */
public enum SceneViewTilingScheme {

  /**
   * Geographic coordinates: tiles are in WGS 84 (world default) where each tile is 256 pixels wide and 256 pixels
   * height, and the grid is the whole globe.
   */
  GEOGRAPHIC(0),

  /**
   * Web Mercator coordinates: tiles in Web Mercator where each tile is 256 pixels wide and 256 pixels height and the
   * whole globe form a square grid with latitude limits of +/- 85.05113 degrees.
   */
  WEBMERCATOR(1);

  /**
   * Fixed per constant; lookups use it, not ordinal().
   */
  private final int mValue;

  /**
   * Only 0 (GEOGRAPHIC) and 1 (WEBMERCATOR) are valid. Other codes throw
   * UnsupportedOperationException instead of defaulting to GEOGRAPHIC.
   */
  public static SceneViewTilingScheme fromValue(int a_value) {
    SceneViewTilingScheme match = null;
    SceneViewTilingScheme[] entries = SceneViewTilingScheme.values();
    for (SceneViewTilingScheme entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreSceneViewTilingScheme.values()"));
    }
    return match;
  }

  SceneViewTilingScheme(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Returns the code matched by fromValue, so both constants round-trip unchanged.
   */
  public int getValue() {
      return mValue;
  }
}
