package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location to screen result.
 */
public class CoreLocationToScreenResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationToScreenResult fromHandle(long handle) {
    CoreLocationToScreenResult value = null;
    if (handle != 0) {
      value = new CoreLocationToScreenResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocationToScreenResult() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreLocationToScreenResult a(long handle) {
    return fromHandle(handle);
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
