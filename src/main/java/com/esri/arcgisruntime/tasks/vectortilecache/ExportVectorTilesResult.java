/*
 * Wraps a core vector tiles export result. createFromInternal is the public way to build one and
 * maps a null core result to null. getInternal hands back that same core object.
 */
package com.esri.arcgisruntime.tasks.vectortilecache;

import com.esri.arcgisruntime.internal.jni.CoreExportVectorTilesResult;

/**
 * The outcome of a vector tiles export.
 */
public final class ExportVectorTilesResult {

  private final CoreExportVectorTilesResult mCoreResult;

  private ExportVectorTilesResult(CoreExportVectorTilesResult coreResult) {
    mCoreResult = coreResult;
  }

  public static ExportVectorTilesResult createFromInternal(CoreExportVectorTilesResult coreResult) {
    return coreResult != null ? new ExportVectorTilesResult(coreResult) : null;
  }

  public CoreExportVectorTilesResult getInternal() {
    return mCoreResult;
  }
}
