package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native locator task.
 */
public class CoreLocatorTask {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocatorTask fromHandle(long handle) {
    CoreLocatorTask value = null;
    if (handle != 0) {
      value = new CoreLocatorTask();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocatorTask() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreLocatorTask a(long handle) {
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
