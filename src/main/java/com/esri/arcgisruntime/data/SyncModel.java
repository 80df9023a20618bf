package com.esri.arcgisruntime.data;

/**
 * How a sync-enabled geodatabase synchronizes its edits.
 */
public enum SyncModel {
  /** The geodatabase is not sync-enabled. */
  NONE,
  /** All layers of the geodatabase synchronize together. */
  GEODATABASE,
  /** Each layer synchronizes on its own. */
  LAYER
}
