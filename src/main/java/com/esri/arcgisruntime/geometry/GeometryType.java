/*
 * Enumerates the kinds a geometry can have, with UNKNOWN first.
 */
package com.esri.arcgisruntime.geometry;

/**
 * Geometry kinds.
 */
public enum GeometryType {
  UNKNOWN,
  POINT,
  ENVELOPE,
  POLYLINE,
  POLYGON,
  MULTIPOINT
}
