package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native offline map sync task. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreOfflineMapSyncTask implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetPortalItems(long handle);
  private static native long nativeCreate(long map);
  private static native long nativeCheckForUpdatesAsync(long handle);
  private static native long nativeCreateDefaultOfflineMapSyncParametersAsync(long handle);
  private static native long nativeGetMap(long handle);
  private static native long nativeSyncOfflineMap(long handle, long offlineMapSyncParameters);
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
  public static CoreOfflineMapSyncTask fromHandle(long handle) {
    CoreOfflineMapSyncTask value = null;
    if (handle != 0) {
      value = new CoreOfflineMapSyncTask();
      value.handle = handle;
    }
    return value;
  }

  protected CoreOfflineMapSyncTask() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreArrayObservable getPortalItems() {
    return CoreArrayObservable.fromHandle(nativeGetPortalItems(getHandle()));
  }

  public CoreOfflineMapSyncTask(CoreMap map) {
    handle = nativeCreate(map != null ? map.getHandle() : 0);
  }

  public CoreTask checkForUpdatesAsync() {
    return CoreTask.fromHandle(nativeCheckForUpdatesAsync(getHandle()));
  }

  public CoreTask createDefaultOfflineMapSyncParametersAsync() {
    return CoreTask.fromHandle(nativeCreateDefaultOfflineMapSyncParametersAsync(getHandle()));
  }

  public CoreMap getMap() {
    return CoreMap.fromHandle(nativeGetMap(getHandle()));
  }

  public CoreOfflineMapSyncJob syncOfflineMap(CoreOfflineMapSyncParameters offlineMapSyncParameters) {
    return CoreOfflineMapSyncJob.fromPointer(nativeSyncOfflineMap(getHandle(), offlineMapSyncParameters != null ? offlineMapSyncParameters.getNativeHandle() : 0));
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

  private static native long nativeGetUpdateCapabilities(long handle);

  public CoreOfflineMapUpdateCapabilities getUpdateCapabilities() {
    return CoreOfflineMapUpdateCapabilities.fromHandle(nativeGetUpdateCapabilities(getHandle()));
  }
}
