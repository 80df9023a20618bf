package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native loadable image.
 */
public class CoreLoadableImage {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetUrl(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLoadableImage fromHandle(long handle) {
    CoreLoadableImage value = null;
    if (handle != 0) {
      value = new CoreLoadableImage();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLoadableImage() {
  }

  public long getHandle() {
    return handle;
  }

  public String getUrl() {
    return nativeGetUrl(getHandle());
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
