package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native legend info.
 */
public class CoreLegendInfo {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLegendInfo fromHandle(long handle) {
    CoreLegendInfo value = null;
    if (handle != 0) {
      value = new CoreLegendInfo();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLegendInfo() {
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
