package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export vector tiles job. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreExportVectorTilesJob extends CoreJob {
  private static native long nativeGetPortalItem(long handle);
  private static native String nativeGetItemResourceCachePath(long handle);
  private static native long nativeGetParameters(long handle);
  private static native long nativeGetResult(long handle);
  private static native String nativeGetVectorTileCachePath(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportVectorTilesJob fromHandle(long handle) {
    CoreExportVectorTilesJob value = null;
    if (handle != 0) {
      value = new CoreExportVectorTilesJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExportVectorTilesJob() {
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.fromHandle(nativeGetPortalItem(getHandle()));
  }

  public String getItemResourceCachePath() {
    return nativeGetItemResourceCachePath(getHandle());
  }

  public CoreExportVectorTilesParameters getParameters() {
    return CoreExportVectorTilesParameters.fromHandle(nativeGetParameters(getHandle()));
  }

  public CoreExportVectorTilesResult getResult() {
    return CoreExportVectorTilesResult.fromHandle(nativeGetResult(getHandle()));
  }

  public String getVectorTileCachePath() {
    return nativeGetVectorTileCachePath(getHandle());
  }

  private static native void nativeSetPortalItemChangedCallback(long handle, SimpleCallback2 exportCallback);

  public void setPortalItemChangedCallback(SimpleCallback2 exportCallback) {
    nativeSetPortalItemChangedCallback(getHandle(), exportCallback);
  }
}
