package com.esri.arcgisruntime.geometry;

/**
 * The topological dimension of a geometry.
 */
public enum GeometryDimension {
  UNKNOWN,
  POINT,
  CURVE,
  AREA,
  VOLUME
}
