/*
 * Holds a core update capabilities object behind a private constructor; createFromInternal wraps
 * it, returning null for null, and getInternal gives it back.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreOfflineMapUpdateCapabilities;

/**
 * Which kinds of updates an offline map supports.
 */
public final class OfflineMapUpdateCapabilities {

  private final CoreOfflineMapUpdateCapabilities mCoreOfflineMapUpdateCapabilities;

  private OfflineMapUpdateCapabilities(CoreOfflineMapUpdateCapabilities coreOfflineMapUpdateCapabilities) {
    mCoreOfflineMapUpdateCapabilities = coreOfflineMapUpdateCapabilities;
  }

  public static OfflineMapUpdateCapabilities createFromInternal(CoreOfflineMapUpdateCapabilities coreOfflineMapUpdateCapabilities) {
    return coreOfflineMapUpdateCapabilities != null ? new OfflineMapUpdateCapabilities(coreOfflineMapUpdateCapabilities) : null;
  }

  /**
   * The same core object that was passed to createFromInternal, not a copy.
   */
  public CoreOfflineMapUpdateCapabilities getInternal() {
    return mCoreOfflineMapUpdateCapabilities;
  }
}
