package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native offline map task. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreOfflineMapTask implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetOnlineMapRequestCallback(long handle, OnlineMapRequestCallback onlineMapRequestCallback);
  private static native long nativeCreate(long map);
  private static native long nativeCreateWithPortalItem(long portalItem);
  private static native long nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(long handle, long preplannedMapArea);
  private static native long nativeCreateDefaultGenerateOfflineMapParametersAsync(long handle, long geometry);
  private static native long nativeCreateDefaultGenerateOfflineMapParametersAsync(long handle, long geometry, double value, double value2);
  private static native long nativeCreateGenerateOfflineMapParameterOverridesAsync(long handle, long generateOfflineMapParameters);
  private static native long nativeDownloadPreplannedOfflineMap(long handle, long preplannedMapArea, String value, boolean value2);
  private static native long nativeGenerateOfflineMap(long handle, long generateOfflineMapParameters, String value);
  private static native long nativeGetOfflineMapCapabilitiesAsync(long handle, long generateOfflineMapParameters);
  private static native long nativeGetOnlineMap(long handle);
  private static native long nativeGetPortalItem(long handle);
  private static native long nativeGetPreplannedObroNorAsync(long handle);
  private static native long nativeGenerateOfflineMap(long handle, long generateOfflineMapParameters, String value, long generateOfflineMapParameterOverrides);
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
  public static CoreOfflineMapTask fromHandle(long handle) {
    CoreOfflineMapTask value = null;
    if (handle != 0) {
      value = new CoreOfflineMapTask();
      value.handle = handle;
    }
    return value;
  }

  protected CoreOfflineMapTask() {
  }

  public long getHandle() {
    return handle;
  }

  public void setOnlineMapRequestCallback(OnlineMapRequestCallback onlineMapRequestCallback) {
    nativeSetOnlineMapRequestCallback(getHandle(), onlineMapRequestCallback);
  }

  public CoreOfflineMapTask(CoreMap map) {
    handle = nativeCreate(map != null ? map.getHandle() : 0);
  }

  public CoreOfflineMapTask(CorePortalItem portalItem) {
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreTask createDefaultDownloadPreplannedOfflineMapParametersAsync(CorePreplannedMapArea preplannedMapArea) {
    return CoreTask.fromHandle(nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(getHandle(), preplannedMapArea != null ? preplannedMapArea.getHandle() : 0));
  }

  public CoreTask createDefaultGenerateOfflineMapParametersAsync(CoreGeometry geometry) {
    return CoreTask.fromHandle(nativeCreateDefaultGenerateOfflineMapParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0));
  }

  public CoreTask createDefaultGenerateOfflineMapParametersAsync(CoreGeometry geometry, double value, double value2) {
    return CoreTask.fromHandle(nativeCreateDefaultGenerateOfflineMapParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0, value, value2));
  }

  public CoreTask createGenerateOfflineMapParameterOverridesAsync(CoreGenerateOfflineMapParameters generateOfflineMapParameters) {
    return CoreTask.fromHandle(nativeCreateGenerateOfflineMapParameterOverridesAsync(getHandle(), generateOfflineMapParameters != null ? generateOfflineMapParameters.getHandle() : 0));
  }

  public CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMap(CorePreplannedMapArea preplannedMapArea, String value, boolean value2) {
    return CoreDownloadPreplannedOfflineMapJob.fromHandle(nativeDownloadPreplannedOfflineMap(getHandle(), preplannedMapArea != null ? preplannedMapArea.getHandle() : 0, value, value2));
  }

  public CoreGenerateOfflineMapJob generateOfflineMap(CoreGenerateOfflineMapParameters generateOfflineMapParameters, String value) {
    return CoreGenerateOfflineMapJob.fromHandle(nativeGenerateOfflineMap(getHandle(), generateOfflineMapParameters != null ? generateOfflineMapParameters.getHandle() : 0, value));
  }

  public CoreTask getOfflineMapCapabilitiesAsync(CoreGenerateOfflineMapParameters generateOfflineMapParameters) {
    return CoreTask.fromHandle(nativeGetOfflineMapCapabilitiesAsync(getHandle(), generateOfflineMapParameters != null ? generateOfflineMapParameters.getHandle() : 0));
  }

  public CoreMap getOnlineMap() {
    return CoreMap.fromHandle(nativeGetOnlineMap(getHandle()));
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.fromHandle(nativeGetPortalItem(getHandle()));
  }

  public CoreTask getPreplannedObroNorAsync() {
    return CoreTask.fromHandle(nativeGetPreplannedObroNorAsync(getHandle()));
  }

  public CoreGenerateOfflineMapJob generateOfflineMap(CoreGenerateOfflineMapParameters generateOfflineMapParameters, String value, CoreGenerateOfflineMapParameterOverrides generateOfflineMapParameterOverrides) {
    return CoreGenerateOfflineMapJob.fromHandle(nativeGenerateOfflineMap(getHandle(), generateOfflineMapParameters != null ? generateOfflineMapParameters.getHandle() : 0, value, generateOfflineMapParameterOverrides != null ? generateOfflineMapParameterOverrides.getHandle() : 0));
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

  private static native long nativeDownloadPreplannedOfflineMapDownloadPreplannedOfflineMapParametersString(long handle, long parameters, String downloadDirectoryPath);

  public CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMap(CoreDownloadPreplannedOfflineMapParameters parameters, String downloadDirectoryPath) {
    return CoreDownloadPreplannedOfflineMapJob.fromHandle(nativeDownloadPreplannedOfflineMapDownloadPreplannedOfflineMapParametersString(getHandle(), parameters != null ? parameters.getHandle() : 0, downloadDirectoryPath));
  }


  private static native long nativeGenerateOfflineMapWithOverrides(long handle, long parameters, String downloadDirectoryPath,
      long overrides);

  private static native long nativeDownloadPreplannedOfflineMapArea(long handle, long preplannedMapArea,
      String downloadDirectoryPath);

  public CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMap(CorePreplannedMapArea preplannedMapArea,
      String downloadDirectoryPath) {
    return CoreDownloadPreplannedOfflineMapJob.fromHandle(nativeDownloadPreplannedOfflineMapArea(getHandle(),
        preplannedMapArea != null ? preplannedMapArea.getHandle() : 0, downloadDirectoryPath));
  }
}
