package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native utility network.
 */
public class CoreUtilityNetwork {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreUtilityNetwork fromHandle(long handle) {
    CoreUtilityNetwork value = null;
    if (handle != 0) {
      value = new CoreUtilityNetwork();
      value.handle = handle;
    }
    return value;
  }

  protected CoreUtilityNetwork() {
  }

  public long getHandle() {
    return handle;
  }

  public long getNativeHandle() {
    return handle;
  }

  public static CoreUtilityNetwork a(long handle) {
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
