/*
 * A thin wrapper over a core vector tile style, made through createFromInternal and unwrapped
 * through getInternal.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreVectorTileStyle;

/**
 * The style of a vector tiled layer.
 */
public final class VectorTileStyle {

  private final CoreVectorTileStyle mCoreVectorTileStyle;

  private VectorTileStyle(CoreVectorTileStyle coreVectorTileStyle) {
    mCoreVectorTileStyle = coreVectorTileStyle;
  }

  public static VectorTileStyle createFromInternal(CoreVectorTileStyle coreVectorTileStyle) {
    // Yields null for a null core style, so every wrapper holds a real one.
    return coreVectorTileStyle != null ? new VectorTileStyle(coreVectorTileStyle) : null;
  }

  public CoreVectorTileStyle getInternal() {
    return mCoreVectorTileStyle;
  }
}
