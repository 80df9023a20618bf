package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreItemResourceCache;

/**
 * Wraps the runtime's CoreItemResourceCache.
 */
public final class ItemResourceCache {

  private final CoreItemResourceCache mCore;

  private ItemResourceCache(CoreItemResourceCache core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static ItemResourceCache createFromInternal(CoreItemResourceCache core) {
    return core != null ? new ItemResourceCache(core) : null;
  }

  public CoreItemResourceCache getInternal() {
    return mCore;
  }
}
