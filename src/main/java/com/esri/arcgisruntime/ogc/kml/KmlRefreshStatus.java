package com.esri.arcgisruntime.ogc.kml;

/**
 * The kinds of KmlRefreshStatus.
 */
public enum KmlRefreshStatus {
  NONE,
  IN_PROGRESS,
  COMPLETED,
  FAILED
}
