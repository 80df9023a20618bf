package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export tile cache job.
 */
public class CoreExportTileCacheJob extends CoreJob {
  private static native long nativeGetResult(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportTileCacheJob fromHandle(long handle) {
    CoreExportTileCacheJob value = null;
    if (handle != 0) {
      value = new CoreExportTileCacheJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExportTileCacheJob() {
  }

  public CoreTileCache getResult() {
    return CoreTileCache.fromHandle(nativeGetResult(getHandle()));
  }
}
