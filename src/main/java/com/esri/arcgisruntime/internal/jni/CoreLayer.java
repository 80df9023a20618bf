package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLayer extends CoreLayerContent implements Cloneable, LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeDispose(long handle);
  private static native void nativeSetVisibilityChangedCallback(long handle, CoreVisibilityChangedCallback visibilityChangedCallback);
  private static native String nativeGetAttribution(long handle);
  private static native String nativeGetDescription(long handle);
  private static native long nativeGetFullExtent(long handle);
  private static native String nativeGetId(long handle);
  private static native long nativeGetItem(long handle);
  private static native double nativeGetMaxScale(long handle);
  private static native double nativeGetMinScale(long handle);
  private static native float nativeGetOpacity(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native boolean nativeIsIdentifyEnabled(long handle);
  private static native void nativeSetDescription(long handle, String value);
  private static native void nativeSetId(long handle, String value);
  private static native void nativeSetMaxScale(long handle, double value);
  private static native void nativeSetMinScale(long handle, double value);
  private static native void nativeSetName(long handle, String value);
  private static native void nativeSetOpacity(long handle, float value);
  private static native void nativeRelease(long handle);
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
  public static CoreLayer fromHandle(long handle) {
    CoreLayer value = null;
    if (handle != 0) {
      value = new CoreLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLayer() {
  }

  public long getHandle() {
    return handle;
  }

  public long w() {
    return handle;
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public void setVisibilityChangedCallback(CoreVisibilityChangedCallback visibilityChangedCallback) {
    nativeSetVisibilityChangedCallback(getHandle(), visibilityChangedCallback);
  }

  public String getAttribution() {
    return nativeGetAttribution(getHandle());
  }

  public String getDescription() {
    return nativeGetDescription(getHandle());
  }

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.fromHandle(nativeGetFullExtent(getHandle()));
  }

  public String getId() {
    return nativeGetId(getHandle());
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getHandle()));
  }

  public boolean isIdentifyEnabled() {
    return nativeIsIdentifyEnabled(getHandle());
  }

  public void setDescription(String value) {
    nativeSetDescription(getHandle(), value);
  }

  public void setId(String value) {
    nativeSetId(getHandle(), value);
  }

  public void setMaxScale(double value) {
    nativeSetMaxScale(getHandle(), value);
  }

  public void setMinScale(double value) {
    nativeSetMinScale(getHandle(), value);
  }

  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  public static CoreLayer a(long handle) {
    return fromHandle(handle);
  }

  public long getNativeHandle() {
    return handle;
  }

  public void release() {
    nativeRelease(getHandle());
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

  private static native long nativeClone(long handle);

  /**
   * A copy of this peer (same class) holding a clone of the native object, or null when the
   * native side gives none.
   */
  @Override
  public CoreLayer clone() {
    long cloned = nativeClone(getHandle());
    if (cloned == 0) {
      return null;
    }
    try {
      CoreLayer copy = (CoreLayer) super.clone();
      copy.handle = cloned;
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
