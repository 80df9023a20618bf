package com.esri.arcgisruntime.symbology;

/**
 * The kinds of RotationType.
 */
public enum RotationType {
  ARITHMETIC,
  GEOGRAPHIC
}
