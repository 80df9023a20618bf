package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tile cache. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTileCache implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeGetFullExtent(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native String nativeGetPath(long handle);
  private static native long nativeGetThumbnail(long handle);
  private static native long nativeGetTileInfo(long handle);
  private static native boolean nativeIsAntialiasing(long handle);
  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);
  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);
  private static native long nativeGetTileData(long handle, long tileKey);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTileCache fromHandle(long handle) {
    CoreTileCache value = null;
    if (handle != 0) {
      value = new CoreTileCache();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTileCache() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreTileCache(String value) {
    handle = nativeCreate(value);
  }

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.fromHandle(nativeGetFullExtent(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public String getPath() {
    return nativeGetPath(getHandle());
  }

  public CoreImage getThumbnail() {
    return CoreImage.fromHandle(nativeGetThumbnail(getHandle()));
  }

  public CoreTileInfo getTileInfo() {
    return CoreTileInfo.fromHandle(nativeGetTileInfo(getHandle()));
  }

  public boolean isAntialiasing() {
    return nativeIsAntialiasing(getHandle());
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

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }

  public CoreByteArray getTileData(CoreTileKey tileKey) {
    return CoreByteArray.fromHandle(nativeGetTileData(getHandle(), tileKey != null ? tileKey.getHandle() : 0));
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

  private static native int nativeGetCacheStorageFormat(long handle);

  public CacheStorageFormat getCacheStorageFormat() {
    return CacheStorageFormat.fromValue(nativeGetCacheStorageFormat(getHandle()));
  }
}
