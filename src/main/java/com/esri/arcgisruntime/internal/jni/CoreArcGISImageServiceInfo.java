package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gisimage service info.
 */
public class CoreArcGISImageServiceInfo {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISImageServiceInfo fromHandle(long handle) {
    CoreArcGISImageServiceInfo value = null;
    if (handle != 0) {
      value = new CoreArcGISImageServiceInfo();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISImageServiceInfo() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreArcGISImageServiceInfo fromNative(long handle) {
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
