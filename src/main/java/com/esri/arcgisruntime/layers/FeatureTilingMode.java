package com.esri.arcgisruntime.layers;

/**
 * The kinds of FeatureTilingMode.
 */
public enum FeatureTilingMode {
  ENABLED_WHEN_SUPPORTED,
  DISABLED
}
