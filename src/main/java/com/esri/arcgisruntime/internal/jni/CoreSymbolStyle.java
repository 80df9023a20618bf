package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native symbol style. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSymbolStyle implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreateFromUrl(String value);
  private static native long nativeGetPortalItem(long handle);
  private static native long nativeGetDefaultSearchParametersAsync(long handle);
  private static native long nativeGetPortal(long handle);
  private static native String nativeGetStyleLocation(long handle);
  private static native String nativeGetStyleName(long handle);
  private static native String nativeGetUri(long handle);
  private static native long nativeSearchSymbolsAsync(long handle, long symbolStyleSearchParameters);
  private static native long nativeGetSymbolAsync(long handle, long array);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSymbolStyle fromHandle(long handle) {
    CoreSymbolStyle value = null;
    if (handle != 0) {
      value = new CoreSymbolStyle();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSymbolStyle() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreSymbolStyle(String value) {
    handle = nativeCreate(value);
  }

  public CoreSymbolStyle(CorePortalItem portalItem) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public static CoreSymbolStyle createFromUrl(String value) {
    return fromHandle(nativeCreateFromUrl(value));
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.fromHandle(nativeGetPortalItem(getHandle()));
  }

  public CoreTask getDefaultSearchParametersAsync() {
    return CoreTask.fromHandle(nativeGetDefaultSearchParametersAsync(getHandle()));
  }

  public CorePortal getPortal() {
    return CorePortal.fromHandle(nativeGetPortal(getHandle()));
  }

  public String getStyleLocation() {
    return nativeGetStyleLocation(getHandle());
  }

  public String getStyleName() {
    return nativeGetStyleName(getHandle());
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public CoreTask searchSymbolsAsync(CoreSymbolStyleSearchParameters symbolStyleSearchParameters) {
    return CoreTask.fromHandle(nativeSearchSymbolsAsync(getHandle(), symbolStyleSearchParameters != null ? symbolStyleSearchParameters.getHandle() : 0));
  }

  public CoreTask getSymbolAsync(CoreArray array) {
    return CoreTask.fromHandle(nativeGetSymbolAsync(getHandle(), array != null ? array.getHandle() : 0));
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

  private static native long nativeCreateWithStyleName(String styleName, long portal);

  public CoreSymbolStyle(String styleName, CorePortal portal) {
    handle = nativeCreateWithStyleName(styleName, portal != null ? portal.getHandle() : 0);
  }
}
