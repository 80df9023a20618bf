package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native offline map capabilities. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreOfflineMapCapabilities {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreOfflineMapCapabilities fromHandle(long handle) {
    CoreOfflineMapCapabilities value = null;
    if (handle != 0) {
      value = new CoreOfflineMapCapabilities();
      value.handle = handle;
    }
    return value;
  }

  protected CoreOfflineMapCapabilities() {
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
