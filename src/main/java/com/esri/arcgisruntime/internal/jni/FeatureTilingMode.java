package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Indicates whether feature tiling is used when drawing a FeatureLayer.
 */
public enum FeatureTilingMode {

  /**
   * Feature tiling is used in the FeatureLayer when the layer's underlying FeatureTable has proper tiling support.
   */
  ENABLEDWHENSUPPORTED(0),

  /**
   * Features will be streamed from the FeatureTable and rendered all at once.
   */
  DISABLED(1);

  /**
   * Compared by code, independent of ordinal().
   */
  private final int mValue;

  /**
   * Returns an instance of FeatureTilingMode containing value.
   */
  public static FeatureTilingMode fromValue(int a_value) {
    // Codes 0 and 1 only. fromValue(1) is DISABLED, and any other code throws
    // UnsupportedOperationException.
    FeatureTilingMode match = null;
    FeatureTilingMode[] entries = FeatureTilingMode.values();
    for (FeatureTilingMode entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreFeatureTilingMode.values()"));
    }
    return match;
  }

  FeatureTilingMode(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Returns the code fromValue expects, so ENABLEDWHENSUPPORTED round-trips through 0.
   */
  public int getValue() {
      return mValue;
  }
}
