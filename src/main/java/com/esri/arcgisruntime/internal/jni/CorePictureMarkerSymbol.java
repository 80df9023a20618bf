package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture marker symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureMarkerSymbol extends CoreMarkerSymbol implements LoadableItem {
  private static native long nativeCreate(long image);
  private static native long nativeGetImage(long handle);
  private static native float nativeGetWidth(long handle);
  private static native void nativeSetWidth(long handle, float value);
  private static native float nativeGetHeight(long handle);
  private static native void nativeSetHeight(long handle, float value);
  private static native float nativeGetOpacity(long handle);
  private static native void nativeSetOpacity(long handle, float value);
  private static native long nativeToMultilayerSymbol(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePictureMarkerSymbol fromHandle(long handle) {
    CorePictureMarkerSymbol value = null;
    if (handle != 0) {
      value = new CorePictureMarkerSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CorePictureMarkerSymbol() {
  }

  public CorePictureMarkerSymbol(CoreImage image) {
    handle = nativeCreate(image != null ? image.getHandle() : 0);
  }

  public CoreImage getImage() {
    return CoreImage.fromHandle(nativeGetImage(getHandle()));
  }

  public float getWidth() {
    return nativeGetWidth(getHandle());
  }

  public void setWidth(float value) {
    nativeSetWidth(getHandle(), value);
  }

  public float getHeight() {
    return nativeGetHeight(getHandle());
  }

  public void setHeight(float value) {
    nativeSetHeight(getHandle(), value);
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  public CoreSymbol toMultilayerSymbol() {
    return CoreSymbol.fromHandle(nativeToMultilayerSymbol(getHandle()));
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

  public CorePictureMarkerSymbol(String uri) {
    handle = nativeCreateWithUri(uri);
  }
}
