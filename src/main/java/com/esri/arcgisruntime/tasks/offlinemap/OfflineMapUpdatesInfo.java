/*
 * Wraps a core updates info object and forwards two queries to it: whether the mobile map package
 * must be reopened and how large the scheduled updates download is.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreOfflineMapUpdatesInfo;

/**
 * The updates that are available for an offline map.
 */
public final class OfflineMapUpdatesInfo {

  private final CoreOfflineMapUpdatesInfo mCoreOfflineMapUpdatesInfo;

  private OfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo coreOfflineMapUpdatesInfo) {
    mCoreOfflineMapUpdatesInfo = coreOfflineMapUpdatesInfo;
  }

  public static OfflineMapUpdatesInfo createFromInternal(CoreOfflineMapUpdatesInfo coreOfflineMapUpdatesInfo) {
    return coreOfflineMapUpdatesInfo != null ? new OfflineMapUpdatesInfo(coreOfflineMapUpdatesInfo) : null;
  }

  public CoreOfflineMapUpdatesInfo getInternal() {
    return mCoreOfflineMapUpdatesInfo;
  }

  public boolean isMobileMapPackageReopenRequired() {
    return mCoreOfflineMapUpdatesInfo.isMobileMapPackageReopenRequired();
  }

  /**
   * Returned as the core's long value with no conversion; nothing is cached, so each call asks the
   * core again.
   */
  public long getScheduledUpdatesDownloadSize() {
    return mCoreOfflineMapUpdatesInfo.getScheduledUpdatesDownloadSize();
  }
}
