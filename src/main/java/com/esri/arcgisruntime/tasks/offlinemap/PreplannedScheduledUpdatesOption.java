package com.esri.arcgisruntime.tasks.offlinemap;

/**
 * Whether a sync of a preplanned offline map downloads the area's scheduled updates.
 */
public enum PreplannedScheduledUpdatesOption {
  NO_UPDATES,
  DOWNLOAD_ALL_UPDATES
}
