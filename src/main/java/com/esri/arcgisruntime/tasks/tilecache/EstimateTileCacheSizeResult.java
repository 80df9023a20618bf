package com.esri.arcgisruntime.tasks.tilecache;

import com.esri.arcgisruntime.internal.jni.CoreEstimateTileCacheSizeResult;

/**
 * The estimated size of a tile cache export: its bytes and its number of tiles.
 */
public final class EstimateTileCacheSizeResult {

  private final CoreEstimateTileCacheSizeResult mCoreResult;

  private EstimateTileCacheSizeResult(CoreEstimateTileCacheSizeResult coreResult) {
    mCoreResult = coreResult;
  }

  public static EstimateTileCacheSizeResult createFromInternal(CoreEstimateTileCacheSizeResult coreResult) {
    return coreResult != null ? new EstimateTileCacheSizeResult(coreResult) : null;
  }

  public long getFileSize() {
    return mCoreResult.getFileSize();
  }

  public long getTileCount() {
    return mCoreResult.getTileCount();
  }
}
