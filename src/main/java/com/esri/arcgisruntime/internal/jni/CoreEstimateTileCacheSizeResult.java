package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native estimate tile cache size result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreEstimateTileCacheSizeResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetFileSize(long handle);
  private static native long nativeGetTileCount(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreEstimateTileCacheSizeResult fromHandle(long handle) {
    CoreEstimateTileCacheSizeResult value = null;
    if (handle != 0) {
      value = new CoreEstimateTileCacheSizeResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreEstimateTileCacheSizeResult() {
  }

  public long getHandle() {
    return handle;
  }

  public long getFileSize() {
    return nativeGetFileSize(getHandle());
  }

  public long getTileCount() {
    return nativeGetTileCount(getHandle());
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
}
