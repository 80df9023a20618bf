package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native image adjustment layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreImageAdjustmentLayer {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreImageAdjustmentLayer fromHandle(long handle) {
    CoreImageAdjustmentLayer value = null;
    if (handle != 0) {
      value = new CoreImageAdjustmentLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreImageAdjustmentLayer() {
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
