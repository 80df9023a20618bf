package com.esri.arcgisruntime.geometry;

/**
 * Kinds of geometry builder.
 */
public enum GeometryBuilderType {
  UNKNOWN,
  ENVELOPE_BUILDER,
  MULTIPOINT_BUILDER,
  POINT_BUILDER,
  POLYGON,
  POLYLINE_BUILDER
}
