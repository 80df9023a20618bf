package com.esri.arcgisruntime.tasks.offlinemap;

/**
 * How a preplanned offline map is kept up to date after it is downloaded.
 */
public enum PreplannedUpdateMode {
  /** The map is not updated. */
  NO_UPDATES,
  /** Edits sync with the feature services the map came from. */
  SYNC_WITH_FEATURE_SERVICES,
  /** Updates that the portal packages on a schedule are downloaded. */
  DOWNLOAD_SCHEDULED_UPDATES,
  /** Scheduled updates are downloaded and new features are uploaded. */
  DOWNLOAD_SCHEDULED_UPDATES_AND_UPLOAD_NEW_FEATURES
}
