package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreOfflineSettings;

/**
 * Wraps the runtime's CoreOfflineSettings.
 */
public final class OfflineSettings {

  private final CoreOfflineSettings mCore;

  private OfflineSettings(CoreOfflineSettings core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static OfflineSettings createFromInternal(CoreOfflineSettings core) {
    return core != null ? new OfflineSettings(core) : null;
  }

  public CoreOfflineSettings getInternal() {
    return mCore;
  }
}
