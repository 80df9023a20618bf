package com.esri.arcgisruntime.ogc.kml;

/**
 * The kinds of KmlColorMode.
 */
public enum KmlColorMode {
  NORMAL,
  RANDOM
}
