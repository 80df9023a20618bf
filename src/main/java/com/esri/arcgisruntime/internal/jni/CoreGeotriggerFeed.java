package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geotrigger feed.
 */
public class CoreGeotriggerFeed {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeotriggerFeed fromHandle(long handle) {
    CoreGeotriggerFeed value = null;
    if (handle != 0) {
      value = new CoreGeotriggerFeed();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeotriggerFeed() {
  }

  public long getHandle() {
    return handle;
  }

  public long getNativeHandle() {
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
