package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native camera controller.
 */
public class CoreCameraController {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCameraController fromHandle(long handle) {
    CoreCameraController value = null;
    if (handle != 0) {
      value = new CoreCameraController();
      value.handle = handle;
    }
    return value;
  }

  protected CoreCameraController() {
  }

  public long getHandle() {
    return handle;
  }

  public long b() {
    return handle;
  }

  public static CoreCameraController a(long handle) {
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
