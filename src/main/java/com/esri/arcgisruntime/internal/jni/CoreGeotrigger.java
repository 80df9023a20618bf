package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geotrigger.
 */
public class CoreGeotrigger {

  /**
   * Handle to the native peer object.
   */
  public long nativeHandle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeotrigger fromHandle(long handle) {
    CoreGeotrigger value = null;
    if (handle != 0) {
      value = new CoreGeotrigger();
      value.nativeHandle = handle;
    }
    return value;
  }

  protected CoreGeotrigger() {
  }

  public long getHandle() {
    return nativeHandle;
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (nativeHandle != 0) {
        nativeDestroy(nativeHandle);
        nativeHandle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
