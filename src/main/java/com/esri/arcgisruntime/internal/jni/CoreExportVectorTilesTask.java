package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export vector tiles task. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreExportVectorTilesTask implements CoreApiKeyResource, LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreate(String value);
  private static native long nativeGetPortalItem(long handle);
  private static native long nativeCreateDefaultExportVectorTilesParameters(long handle, long geometry, double value);
  private static native long nativeExportStyleResourceCache(long handle, String value);
  private static native long nativeExportVectorTiles(long handle, long exportVectorTilesParameters, String value);
  private static native long nativeExportVectorTiles(long handle, long exportVectorTilesParameters, String value, String value2);
  private static native String nativeGetUri(long handle);
  private static native long nativeGetVectorTileSourceInfo(long handle);
  private static native boolean nativeHasStyleResources(long handle);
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

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportVectorTilesTask fromHandle(long handle) {
    CoreExportVectorTilesTask value = null;
    if (handle != 0) {
      value = new CoreExportVectorTilesTask();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExportVectorTilesTask() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreExportVectorTilesTask(CorePortalItem portalItem) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreExportVectorTilesTask(String value) {
    handle = nativeCreate(value);
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.fromHandle(nativeGetPortalItem(getHandle()));
  }

  public CoreTask createDefaultExportVectorTilesParameters(CoreGeometry geometry, double value) {
    return CoreTask.fromHandle(nativeCreateDefaultExportVectorTilesParameters(getHandle(), geometry != null ? geometry.getHandle() : 0, value));
  }

  public CoreExportVectorTilesJob exportStyleResourceCache(String value) {
    return CoreExportVectorTilesJob.fromHandle(nativeExportStyleResourceCache(getHandle(), value));
  }

  public CoreExportVectorTilesJob exportVectorTiles(CoreExportVectorTilesParameters exportVectorTilesParameters, String value) {
    return CoreExportVectorTilesJob.fromHandle(nativeExportVectorTiles(getHandle(), exportVectorTilesParameters != null ? exportVectorTilesParameters.getHandle() : 0, value));
  }

  public CoreExportVectorTilesJob exportVectorTiles(CoreExportVectorTilesParameters exportVectorTilesParameters, String value, String value2) {
    return CoreExportVectorTilesJob.fromHandle(nativeExportVectorTiles(getHandle(), exportVectorTilesParameters != null ? exportVectorTilesParameters.getHandle() : 0, value, value2));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public CoreVectorTileSourceInfo getVectorTileSourceInfo() {
    return CoreVectorTileSourceInfo.fromHandle(nativeGetVectorTileSourceInfo(getHandle()));
  }

  public boolean hasStyleResources() {
    return nativeHasStyleResources(getHandle());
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

  private static native void nativeSetPortalItemChangedCallback(long handle, SimpleCallback2 exportCallback);

  public void setPortalItemChangedCallback(SimpleCallback2 exportCallback) {
    nativeSetPortalItemChangedCallback(getHandle(), exportCallback);
  }
}
