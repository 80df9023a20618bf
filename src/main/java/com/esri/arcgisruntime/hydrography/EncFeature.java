package com.esri.arcgisruntime.hydrography;

import com.esri.arcgisruntime.internal.jni.CoreENCFeature;

/**
 * A feature of an ENC cell, as an ENC layer selects it.
 */
public final class EncFeature {

  private final CoreENCFeature mCoreEncFeature;

  private EncFeature(CoreENCFeature coreEncFeature) {
    mCoreEncFeature = coreEncFeature;
  }

  /**
   * Wraps a core ENC feature, or returns null for null.
   */
  public static EncFeature createFromInternal(CoreENCFeature coreEncFeature) {
    return coreEncFeature != null ? new EncFeature(coreEncFeature) : null;
  }

  public CoreENCFeature getInternal() {
    return mCoreEncFeature;
  }
}
