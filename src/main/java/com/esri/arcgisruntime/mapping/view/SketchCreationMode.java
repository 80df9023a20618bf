package com.esri.arcgisruntime.mapping.view;

/**
 * The kinds of SketchCreationMode.
 */
public enum SketchCreationMode {
  POINT,
  POLYLINE,
  POLYGON
}
