package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native vector tile source info. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreVectorTileSourceInfo {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVectorTileSourceInfo fromHandle(long handle) {
    CoreVectorTileSourceInfo value = null;
    if (handle != 0) {
      value = new CoreVectorTileSourceInfo();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVectorTileSourceInfo() {
  }

  public long getHandle() {
    return handle;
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
