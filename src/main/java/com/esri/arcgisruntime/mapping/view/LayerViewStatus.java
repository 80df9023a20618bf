package com.esri.arcgisruntime.mapping.view;

/**
 * The kinds of LayerViewStatus.
 */
public enum LayerViewStatus {
  ACTIVE,
  NOT_VISIBLE,
  OUT_OF_SCALE,
  LOADING,
  ERROR,
  WARNING
}
