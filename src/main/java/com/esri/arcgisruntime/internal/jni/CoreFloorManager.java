package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native floor manager. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFloorManager implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeI(long handle);
  private static native long nativeJ(long handle);
  private static native long nativeL(long handle);
  private static native long nativeM(long handle);
  private static native long nativeN(long handle);
  private static native long nativeO(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFloorManager fromHandle(long handle) {
    CoreFloorManager value = null;
    if (handle != 0) {
      value = new CoreFloorManager();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFloorManager() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreArray i() {
    return CoreArray.fromHandle(nativeI(getHandle()));
  }

  public CoreFeatureLayer j() {
    return CoreFeatureLayer.fromHandle(nativeJ(getHandle()));
  }

  public CoreFeatureLayer l() {
    return CoreFeatureLayer.fromHandle(nativeL(getHandle()));
  }

  public CoreArray m() {
    return CoreArray.fromHandle(nativeM(getHandle()));
  }

  public CoreFeatureLayer n() {
    return CoreFeatureLayer.fromHandle(nativeN(getHandle()));
  }

  public CoreArray o() {
    return CoreArray.fromHandle(nativeO(getHandle()));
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

  private static native long nativeGetFacilityLayer(long handle);

  public CoreLayer getFacilityLayer() {
    return CoreLayer.fromHandle(nativeGetFacilityLayer(getHandle()));
  }

  private static native long nativeGetLevelLayer(long handle);

  public CoreLayer getLevelLayer() {
    return CoreLayer.fromHandle(nativeGetLevelLayer(getHandle()));
  }

  private static native long nativeGetSiteLayer(long handle);

  public CoreLayer getSiteLayer() {
    return CoreLayer.fromHandle(nativeGetSiteLayer(getHandle()));
  }
}
