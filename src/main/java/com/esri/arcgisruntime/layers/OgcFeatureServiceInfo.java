/*
 * Holds a CoreOGCFeatureServiceInfo and returns it from getInternal; the private constructor
 * leaves createFromInternal as the only way to build one.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreOGCFeatureServiceInfo;

/**
 * Wraps the runtime's CoreOGCFeatureServiceInfo.
 */
public final class OgcFeatureServiceInfo {

  private final CoreOGCFeatureServiceInfo mCore;

  private OgcFeatureServiceInfo(CoreOGCFeatureServiceInfo core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static OgcFeatureServiceInfo createFromInternal(CoreOGCFeatureServiceInfo core) {
    // Each non-null core gets a fresh wrapper on every call.
    return core != null ? new OgcFeatureServiceInfo(core) : null;
  }

  public CoreOGCFeatureServiceInfo getInternal() {
    return mCore;
  }
}
