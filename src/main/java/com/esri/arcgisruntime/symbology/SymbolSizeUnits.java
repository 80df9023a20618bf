package com.esri.arcgisruntime.symbology;

/**
 * The kinds of SymbolSizeUnits.
 */
public enum SymbolSizeUnits {
  DIPS,
  METERS
}
