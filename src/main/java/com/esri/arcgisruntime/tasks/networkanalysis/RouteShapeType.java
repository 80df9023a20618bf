package com.esri.arcgisruntime.tasks.networkanalysis;

/**
 * The shape of the geometry of a solved route.
 */
public enum RouteShapeType {
  NONE,
  STRAIGHT_LINE,
  TRUE_SHAPE_WITH_MEASURES
}
