package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native offline map update capabilities. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreOfflineMapUpdateCapabilities {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreOfflineMapUpdateCapabilities fromHandle(long handle) {
    CoreOfflineMapUpdateCapabilities value = null;
    if (handle != 0) {
      value = new CoreOfflineMapUpdateCapabilities();
      value.handle = handle;
    }
    return value;
  }

  protected CoreOfflineMapUpdateCapabilities() {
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
