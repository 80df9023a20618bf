package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native expiration.
 */
public class CoreExpiration {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExpiration fromHandle(long handle) {
    CoreExpiration value = null;
    if (handle != 0) {
      value = new CoreExpiration();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExpiration() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreExpiration a(long handle) {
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
