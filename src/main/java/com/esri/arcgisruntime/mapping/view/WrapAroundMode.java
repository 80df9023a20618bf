package com.esri.arcgisruntime.mapping.view;

/**
 * The kinds of WrapAroundMode.
 */
public enum WrapAroundMode {
  ENABLE_WHEN_SUPPORTED,
  DISABLED
}
