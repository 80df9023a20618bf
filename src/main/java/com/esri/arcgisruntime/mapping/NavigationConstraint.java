package com.esri.arcgisruntime.mapping;

/**
 * The kinds of NavigationConstraint.
 */
public enum NavigationConstraint {
  NONE,
  STAY_ABOVE
}
