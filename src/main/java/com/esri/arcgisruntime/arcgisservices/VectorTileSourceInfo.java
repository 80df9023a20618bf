/*
 * Wraps a core vector tile source info object and holds nothing else; getInternal gives that
 * object back for calls into the core.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreVectorTileSourceInfo;

/**
 * The metadata of a vector tile source.
 */
public final class VectorTileSourceInfo {

  private final CoreVectorTileSourceInfo mCoreVectorTileSourceInfo;

  private VectorTileSourceInfo(CoreVectorTileSourceInfo coreVectorTileSourceInfo) {
    mCoreVectorTileSourceInfo = coreVectorTileSourceInfo;
  }

  public static VectorTileSourceInfo createFromInternal(CoreVectorTileSourceInfo coreVectorTileSourceInfo) {
    // Null input returns null rather than a wrapper.
    return coreVectorTileSourceInfo != null ? new VectorTileSourceInfo(coreVectorTileSourceInfo) : null;
  }

  public CoreVectorTileSourceInfo getInternal() {
    return mCoreVectorTileSourceInfo;
  }
}
