package com.esri.arcgisruntime.layers;

/**
 * The kinds of GroupVisibilityMode.
 */
public enum GroupVisibilityMode {
  INDEPENDENT,
  INHERITED,
  EXCLUSIVE
}
