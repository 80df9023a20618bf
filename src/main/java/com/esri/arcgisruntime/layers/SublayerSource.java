package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreSublayerSource;

/**
 * The base of the sources that a map image sublayer draws from.
 */
public abstract class SublayerSource {

  private final CoreSublayerSource mCoreSublayerSource;

  protected SublayerSource(CoreSublayerSource coreSublayerSource) {
    mCoreSublayerSource = coreSublayerSource;
  }

  public CoreSublayerSource getInternal() {
    return mCoreSublayerSource;
  }
}
