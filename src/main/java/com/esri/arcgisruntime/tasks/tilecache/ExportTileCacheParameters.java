package com.esri.arcgisruntime.tasks.tilecache;

import com.esri.arcgisruntime.internal.jni.CoreExportTileCacheParameters;

/**
 * The parameters of a tile cache export: the area of interest and the levels of detail to export.
 */
public final class ExportTileCacheParameters {

  private final CoreExportTileCacheParameters mCoreParameters;

  public ExportTileCacheParameters() {
    this(new CoreExportTileCacheParameters());
  }

  private ExportTileCacheParameters(CoreExportTileCacheParameters coreParameters) {
    mCoreParameters = coreParameters;
  }

  public static ExportTileCacheParameters createFromInternal(CoreExportTileCacheParameters coreParameters) {
    return coreParameters != null ? new ExportTileCacheParameters(coreParameters) : null;
  }

  public CoreExportTileCacheParameters getInternal() {
    return mCoreParameters;
  }
}
