/*
 * Wraps a core capabilities object, set once at construction and returned unchanged by
 * getInternal.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreFeatureServiceCapabilities;

/**
 * What a feature service lets its clients do.
 */
public final class FeatureServiceCapabilities {

  private final CoreFeatureServiceCapabilities mCoreFeatureServiceCapabilities;

  /**
   * Private: every instance comes through createFromInternal.
   */
  private FeatureServiceCapabilities(CoreFeatureServiceCapabilities coreFeatureServiceCapabilities) {
    mCoreFeatureServiceCapabilities = coreFeatureServiceCapabilities;
  }

  public static FeatureServiceCapabilities createFromInternal(CoreFeatureServiceCapabilities coreFeatureServiceCapabilities) {
    // A null core object yields null, not an empty wrapper, so core results can be passed straight
    // through.
    return coreFeatureServiceCapabilities != null ? new FeatureServiceCapabilities(coreFeatureServiceCapabilities) : null;
  }

  public CoreFeatureServiceCapabilities getInternal() {
    return mCoreFeatureServiceCapabilities;
  }
}
