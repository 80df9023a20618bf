package com.esri.arcgisruntime;

/**
 * How curve geometries of ArcGIS services are fetched.
 */
public enum ServiceCurveGeometryMode {
  DENSIFY_CURVES,
  FETCH_CURVES,
  TRUE_CURVE_CLIENT
}
