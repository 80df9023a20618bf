package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native item resource cache.
 */
public class CoreItemResourceCache {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreItemResourceCache fromHandle(long handle) {
    CoreItemResourceCache value = null;
    if (handle != 0) {
      value = new CoreItemResourceCache();
      value.handle = handle;
    }
    return value;
  }

  protected CoreItemResourceCache() {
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
