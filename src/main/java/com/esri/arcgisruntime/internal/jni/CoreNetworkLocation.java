package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native network location.
 */
public class CoreNetworkLocation {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreNetworkLocation fromHandle(long handle) {
    CoreNetworkLocation value = null;
    if (handle != 0) {
      value = new CoreNetworkLocation();
      value.handle = handle;
    }
    return value;
  }

  protected CoreNetworkLocation() {
  }

  public long getHandle() {
    return handle;
  }

  public long b() {
    return handle;
  }

  public static CoreNetworkLocation a(long handle) {
    return fromHandle(handle);
  }

  public static CoreNetworkLocation fromNative(long handle) {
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
