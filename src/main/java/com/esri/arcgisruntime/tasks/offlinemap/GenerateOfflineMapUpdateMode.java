package com.esri.arcgisruntime.tasks.offlinemap;

/**
 * Whether an offline map generated on demand keeps syncing with its feature services.
 */
public enum GenerateOfflineMapUpdateMode {
  SYNC_WITH_FEATURE_SERVICES,
  NO_UPDATES
}
