package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native kmldataset. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreKMLDataset implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeA(long handle, CoreOnKMLNetworkLinkMessageReceivedCallbackListener onKMLNetworkLinkMessageReceivedCallbackListener);
  private static native void nativeA(long handle, CoreOnKMLNodeRefreshStatusChangedCallbackListener onKMLNodeRefreshStatusChangedCallbackListener);
  private static native void nativeA(long handle, CoreOnKMLNodeBalloonVisibilityChangedCallbackListener onKMLNodeBalloonVisibilityChangedCallbackListener);
  private static native long nativeCreate(String value);
  private static native long nativeM(long handle);
  private static native String nativeN(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreKMLDataset fromHandle(long handle) {
    CoreKMLDataset value = null;
    if (handle != 0) {
      value = new CoreKMLDataset();
      value.handle = handle;
    }
    return value;
  }

  protected CoreKMLDataset() {
  }

  public long getHandle() {
    return handle;
  }

  public void a(CoreOnKMLNetworkLinkMessageReceivedCallbackListener onKMLNetworkLinkMessageReceivedCallbackListener) {
    nativeA(getHandle(), onKMLNetworkLinkMessageReceivedCallbackListener);
  }

  public void a(CoreOnKMLNodeRefreshStatusChangedCallbackListener onKMLNodeRefreshStatusChangedCallbackListener) {
    nativeA(getHandle(), onKMLNodeRefreshStatusChangedCallbackListener);
  }

  public void a(CoreOnKMLNodeBalloonVisibilityChangedCallbackListener onKMLNodeBalloonVisibilityChangedCallbackListener) {
    nativeA(getHandle(), onKMLNodeBalloonVisibilityChangedCallbackListener);
  }

  public CoreKMLDataset(String value) {
    handle = nativeCreate(value);
  }

  public CoreArray m() {
    return CoreArray.fromHandle(nativeM(getHandle()));
  }

  public String n() {
    return nativeN(getHandle());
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

  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);

  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);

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

  private static native long nativeCreateWithRootNode(long rootNode);

  public CoreKMLDataset(CoreKMLNode rootNode) {
    handle = nativeCreateWithRootNode(rootNode != null ? rootNode.getHandle() : 0);
  }

  private static native void nativeSetNetworkLinkMessageReceivedCallback(long handle, Object listener);

  public void setNetworkLinkMessageReceivedCallback(CoreOnKMLNetworkLinkMessageReceivedCallbackListener listener) {
    nativeSetNetworkLinkMessageReceivedCallback(getHandle(), listener);
  }

  private static native void nativeSetNodeRefreshStatusChangedCallback(long handle, Object listener);

  public void setNodeRefreshStatusChangedCallback(CoreOnKMLNodeRefreshStatusChangedCallbackListener listener) {
    nativeSetNodeRefreshStatusChangedCallback(getHandle(), listener);
  }

  private static native void nativeSetNodeBalloonVisibilityChangedCallback(long handle, Object listener);

  public void setNodeBalloonVisibilityChangedCallback(CoreOnKMLNodeBalloonVisibilityChangedCallbackListener listener) {
    nativeSetNodeBalloonVisibilityChangedCallback(getHandle(), listener);
  }

  private static native long nativeGetRootNodes(long handle);

  public CoreVector getRootNodes() {
    return CoreVector.fromHandle(nativeGetRootNodes(getHandle()));
  }

  private static native String nativeGetUri(long handle);

  public String getUri() {
    return nativeGetUri(getHandle());
  }
}
