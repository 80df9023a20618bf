package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native symbol style search result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSymbolStyleSearchResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetCategory(long handle);
  private static native String nativeGetKey(long handle);
  private static native String nativeGetName(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native long nativeGetSymbolAsync(long handle);
  private static native String nativeGetSymbolClass(long handle);
  private static native long nativeGetTags(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSymbolStyleSearchResult fromHandle(long handle) {
    CoreSymbolStyleSearchResult value = null;
    if (handle != 0) {
      value = new CoreSymbolStyleSearchResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSymbolStyleSearchResult() {
  }

  public long getHandle() {
    return handle;
  }

  public String getCategory() {
    return nativeGetCategory(getHandle());
  }

  public String getKey() {
    return nativeGetKey(getHandle());
  }

  public String getName() {
    return nativeGetName(getHandle());
  }

  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  public CoreTask getSymbolAsync() {
    return CoreTask.fromHandle(nativeGetSymbolAsync(getHandle()));
  }

  public String getSymbolClass() {
    return nativeGetSymbolClass(getHandle());
  }

  public CoreVector getTags() {
    return CoreVector.fromHandle(nativeGetTags(getHandle()));
  }

  public void setRequestCallback(RequestRequiredListener requestDispatcher) {
    nativeSetRequestCallback(getHandle(), requestDispatcher);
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

  private static native void nativeSetRequestCallback(long handle, RequestRequiredListener requestDispatcher);
}
