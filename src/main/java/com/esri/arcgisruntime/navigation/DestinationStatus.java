package com.esri.arcgisruntime.navigation;

/**
 * How far a tracked location is from the next destination.
 */
public enum DestinationStatus {
  NOT_REACHED,
  APPROACHING,
  REACHED
}
