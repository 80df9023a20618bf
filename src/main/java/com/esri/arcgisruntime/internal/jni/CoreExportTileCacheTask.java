package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export tile cache task. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreExportTileCacheTask implements CoreApiKeyResource, LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeCreateDefaultExportTileCacheParameters(long handle, long geometry, double value, double value2);
  private static native String nativeGetUri(long handle);
  private static native long nativeGetMapServiceInfo(long handle);
  private static native String nativeGetApiKey(long handle);
  private static native void nativeSetApiKey(long handle, String value);
  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);
  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);
  private static native long nativeEstimateTileCacheSize(long handle, long exportTileCacheParameters);
  private static native long nativeExportTileCache(long handle, long exportTileCacheParameters, String value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportTileCacheTask fromHandle(long handle) {
    CoreExportTileCacheTask value = null;
    if (handle != 0) {
      value = new CoreExportTileCacheTask();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExportTileCacheTask() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreExportTileCacheTask(String value) {
    handle = nativeCreate(value);
  }

  public CoreTask createDefaultExportTileCacheParameters(CoreGeometry geometry, double value, double value2) {
    return CoreTask.fromHandle(nativeCreateDefaultExportTileCacheParameters(getHandle(), geometry != null ? geometry.getHandle() : 0, value, value2));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public CoreArcGISMapServiceInfo getMapServiceInfo() {
    return CoreArcGISMapServiceInfo.fromHandle(nativeGetMapServiceInfo(getHandle()));
  }

  public String getApiKey() {
    return nativeGetApiKey(getHandle());
  }

  public void setApiKey(String value) {
    nativeSetApiKey(getHandle(), value);
  }

  public void addLoadErrorListener(ErrorCallback2 errorCallback2) {
    nativeAddLoadErrorListener(getHandle(), errorCallback2);
  }

  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    nativeAddLoadStatusListener(getHandle(), loadStatusCallback);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }

  public CoreEstimateTileCacheSizeJob estimateTileCacheSize(CoreExportTileCacheParameters exportTileCacheParameters) {
    return CoreEstimateTileCacheSizeJob.fromHandle(nativeEstimateTileCacheSize(getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0));
  }

  public CoreExportTileCacheJob exportTileCache(CoreExportTileCacheParameters exportTileCacheParameters, String value) {
    return CoreExportTileCacheJob.fromHandle(nativeExportTileCache(getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0, value));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
