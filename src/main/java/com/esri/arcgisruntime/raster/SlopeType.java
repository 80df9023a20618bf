package com.esri.arcgisruntime.raster;

/**
 * The kinds of SlopeType.
 */
public enum SlopeType {
  NONE,
  DEGREE,
  PERCENT_RISE,
  SCALED
}
