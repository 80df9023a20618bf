package com.esri.arcgisruntime;

/**
 * A system of measurement units.
 */
public enum UnitSystem {
  IMPERIAL,
  METRIC
}
