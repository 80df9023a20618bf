package com.esri.arcgisruntime.tasks.offlinemap;

/**
 * How far the packaging of a preplanned map area has come on the portal.
 */
public enum PreplannedPackagingStatus {
  UNKNOWN,
  PROCESSING,
  FAILED,
  COMPLETE
}
