/*
 * Wraps a core offline map capabilities object and hands it back unchanged through getInternal;
 * nothing is read from it here.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreOfflineMapCapabilities;

/**
 * Which layers and tables of a map can be taken offline.
 */
public final class OfflineMapCapabilities {

  private final CoreOfflineMapCapabilities mCoreOfflineMapCapabilities;

  private OfflineMapCapabilities(CoreOfflineMapCapabilities coreOfflineMapCapabilities) {
    mCoreOfflineMapCapabilities = coreOfflineMapCapabilities;
  }

  /**
   * Gives null for null input, so no wrapper holds a null core object.
   */
  public static OfflineMapCapabilities createFromInternal(CoreOfflineMapCapabilities coreOfflineMapCapabilities) {
    return coreOfflineMapCapabilities != null ? new OfflineMapCapabilities(coreOfflineMapCapabilities) : null;
  }

  public CoreOfflineMapCapabilities getInternal() {
    return mCoreOfflineMapCapabilities;
  }
}
