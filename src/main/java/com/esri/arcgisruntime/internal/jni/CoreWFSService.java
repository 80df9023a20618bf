package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wfsservice. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWFSService implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeGetCustomParameters(long handle);
  private static native long nativeGetServiceInfo(long handle);
  private static native String nativeGetUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreWFSService fromHandle(long handle) {
    CoreWFSService value = null;
    if (handle != 0) {
      value = new CoreWFSService();
      value.handle = handle;
    }
    return value;
  }

  protected CoreWFSService() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreWFSService(String value) {
    handle = nativeCreate(value);
  }

  public CoreDictionary getCustomParameters() {
    return CoreDictionary.fromHandle(nativeGetCustomParameters(getHandle()));
  }

  public CoreWFSServiceInfo getServiceInfo() {
    return CoreWFSServiceInfo.fromHandle(nativeGetServiceInfo(getHandle()));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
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
}
