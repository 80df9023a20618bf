package com.esri.arcgisruntime.tasks.networkanalysis;

/**
 * The style of the driving directions of a route.
 */
public enum DirectionsStyle {
  DESKTOP,
  NAVIGATION,
  CAMPUS
}
