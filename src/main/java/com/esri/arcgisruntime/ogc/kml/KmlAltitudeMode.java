package com.esri.arcgisruntime.ogc.kml;

/**
 * The kinds of KmlAltitudeMode.
 */
public enum KmlAltitudeMode {
  UNKNOWN,
  CLAMP_TO_GROUND,
  RELATIVE_TO_GROUND,
  ABSOLUTE
}
