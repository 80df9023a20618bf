package com.esri.arcgisruntime.geometry;

/**
 * Linear units; OTHER is any unit without an id here.
 */
public enum LinearUnitId {
  OTHER,
  MILLIMETERS,
  CENTIMETERS,
  METERS,
  FEET,
  NAUTICAL_MILES,
  KILOMETERS,
  MILES,
  YARDS,
  INCHES
}
