package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native route task. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRouteTask implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRouteTask fromHandle(long handle) {
    CoreRouteTask value = null;
    if (handle != 0) {
      value = new CoreRouteTask();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRouteTask() {
  }

  public long getHandle() {
    return handle;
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

  private static native long nativeCreateRouteResult(long featureCollection);

  public static CoreTask createRouteResult(CoreFeatureCollection featureCollection) {
    return CoreTask.fromHandle(nativeCreateRouteResult(featureCollection != null ? featureCollection.getHandle() : 0));
  }

  private static native long nativeCreateRouteResultPortalItem(long portalItem);

  public static CoreTask createRouteResult(CorePortalItem portalItem) {
    return CoreTask.fromHandle(nativeCreateRouteResultPortalItem(portalItem != null ? portalItem.getHandle() : 0));
  }

  private static native void nativeSetApiKey(long handle, String apiKey);

  public void setApiKey(String apiKey) {
    nativeSetApiKey(getHandle(), apiKey);
  }

  private static native long nativeCreateDefaultParameters(long handle);

  public CoreTask createDefaultParameters() {
    return CoreTask.fromHandle(nativeCreateDefaultParameters(getHandle()));
  }

  private static native long nativeCreateParameters(long handle, long featureCollection);

  public CoreTask createParameters(CoreFeatureCollection featureCollection) {
    return CoreTask.fromHandle(nativeCreateParameters(getHandle(), featureCollection != null ? featureCollection.getHandle() : 0));
  }

  private static native long nativeCreateParametersPortalItem(long handle, long portalItem);

  public CoreTask createParameters(CorePortalItem portalItem) {
    return CoreTask.fromHandle(nativeCreateParametersPortalItem(getHandle(), portalItem != null ? portalItem.getHandle() : 0));
  }

  private static native long nativeSolveRoute(long handle, long parameters);

  public CoreTask solveRoute(CoreRouteParameters parameters) {
    return CoreTask.fromHandle(nativeSolveRoute(getHandle(), parameters != null ? parameters.getHandle() : 0));
  }

  private static native long nativeGetRouteTaskInfo(long handle);

  public CoreRouteTaskInfo getRouteTaskInfo() {
    return CoreRouteTaskInfo.fromHandle(nativeGetRouteTaskInfo(getHandle()));
  }

  private static native long nativeGetTransportationNetworkDataset(long handle);

  public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
    return CoreTransportationNetworkDataset.fromHandle(nativeGetTransportationNetworkDataset(getHandle()));
  }

  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 callback);

  public void addLoadErrorListener(ErrorCallback2 callback) {
    nativeAddLoadErrorListener(getHandle(), callback);
  }

  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback callback);

  public void addLoadStatusListener(LoadStatusCallback callback) {
    nativeAddLoadStatusListener(getHandle(), callback);
  }

  private static native void nativeCancelLoad(long handle);

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  private static native void nativeLoad(long handle);

  public void load() {
    nativeLoad(getHandle());
  }

  private static native void nativeRetryLoad(long handle);

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  private static native long nativeGetLoadError(long handle);

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  private static native int nativeGetLoadStatus(long handle);

  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener listener);

  public void setRequestRequiredListener(RequestRequiredListener listener) {
    nativeSetRequestRequiredListener(getHandle(), listener);
  }

  private static native long nativeCreateWithDataset(long transportationNetworkDataset);

  private static native long nativeCreateWithUri(String uri);

  private static native long nativeCreateWithUriAndPath(String uri, String path);

  public CoreRouteTask(CoreTransportationNetworkDataset transportationNetworkDataset) {
    handle = nativeCreateWithDataset(transportationNetworkDataset != null ? transportationNetworkDataset.getHandle() : 0);
  }

  public CoreRouteTask(String uri) {
    handle = nativeCreateWithUri(uri);
  }

  public CoreRouteTask(String uri, String path) {
    handle = nativeCreateWithUriAndPath(uri, path);
  }
}
