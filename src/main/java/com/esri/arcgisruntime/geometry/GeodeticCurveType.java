package com.esri.arcgisruntime.geometry;

/**
 * The kind of curve that a geodetic measure follows between two points.
 */
public enum GeodeticCurveType {
  GEODESIC
}
