package com.esri.arcgisruntime.ogc.kml;

/**
 * The kinds of KmlTourStatus.
 */
public enum KmlTourStatus {
  NOT_INITIALIZED,
  INITIALIZING,
  INITIALIZED,
  PLAYING,
  PAUSED,
  COMPLETED
}
