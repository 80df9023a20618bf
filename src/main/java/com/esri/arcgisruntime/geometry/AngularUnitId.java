package com.esri.arcgisruntime.geometry;

/**
 * Angular units; OTHER is any unit without an id here.
 */
public enum AngularUnitId {
  OTHER,
  DEGREES,
  MINUTES,
  SECONDS,
  GRADS,
  RADIANS
}
