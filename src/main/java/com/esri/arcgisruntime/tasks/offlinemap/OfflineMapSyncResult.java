/*
 * Wraps a core sync result and answers two questions from it: whether the sync had errors and
 * whether the mobile map package must be reopened.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreOfflineMapSyncResult;

/**
 * The outcome of a sync of an offline map.
 */
public final class OfflineMapSyncResult {

  private final CoreOfflineMapSyncResult mCoreOfflineMapSyncResult;

  private OfflineMapSyncResult(CoreOfflineMapSyncResult coreOfflineMapSyncResult) {
    mCoreOfflineMapSyncResult = coreOfflineMapSyncResult;
  }

  public static OfflineMapSyncResult createFromInternal(CoreOfflineMapSyncResult coreOfflineMapSyncResult) {
    return coreOfflineMapSyncResult != null ? new OfflineMapSyncResult(coreOfflineMapSyncResult) : null;
  }

  public CoreOfflineMapSyncResult getInternal() {
    return mCoreOfflineMapSyncResult;
  }

  public boolean hasErrors() {
    return mCoreOfflineMapSyncResult.getHasErrors();
  }

  /**
   * Read from the core on every call, with nothing cached on this side.
   */
  public boolean isMobileMapPackageReopenRequired() {
    return mCoreOfflineMapSyncResult.getIsMobileMapPackageReopenRequired();
  }
}
