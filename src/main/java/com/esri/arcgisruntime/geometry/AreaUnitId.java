package com.esri.arcgisruntime.geometry;

/**
 * Area units; OTHER is any unit without an id here.
 */
public enum AreaUnitId {
  OTHER,
  ACRES,
  HECTARES,
  SQUARE_CENTIMETERS,
  SQUARE_DECIMETERS,
  SQUARE_FEET,
  SQUARE_KILOMETERS,
  SQUARE_METERS,
  SQUARE_MILLIMETERS,
  SQUARE_MILES,
  SQUARE_YARDS
}
