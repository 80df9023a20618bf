package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture marker symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureMarkerSymbolLayer extends CoreMarkerSymbolLayer implements LoadableItem {
  private static native long nativeCreate(long image);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetTintColor(long handle);
  private static native void nativeSetTintColor(long handle, long color);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePictureMarkerSymbolLayer fromHandle(long handle) {
    CorePictureMarkerSymbolLayer value = null;
    if (handle != 0) {
      value = new CorePictureMarkerSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CorePictureMarkerSymbolLayer() {
  }

  public CorePictureMarkerSymbolLayer(CoreImage image) {
    handle = nativeCreate(image != null ? image.getHandle() : 0);
  }

  public CoreImage getImage() {
    return CoreImage.fromHandle(nativeGetImage(getHandle()));
  }

  public CoreColor getTintColor() {
    return CoreColor.fromHandle(nativeGetTintColor(getHandle()));
  }

  public void setTintColor(CoreColor color) {
    nativeSetTintColor(getHandle(), color != null ? color.getHandle() : 0);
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

  private static native long nativeCreateWithUri(String uri);

  public CorePictureMarkerSymbolLayer(String uri) {
    handle = nativeCreateWithUri(uri);
  }
}
