package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature edit result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFeatureEditResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFromFeatureEditResultHandle(long value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFeatureEditResult fromHandle(long handle) {
    CoreFeatureEditResult value = null;
    if (handle != 0) {
      value = new CoreFeatureEditResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFeatureEditResult() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreEditResult fromFeatureEditResultHandle(long value) {
    return CoreEditResult.fromObjectHandle(nativeFromFeatureEditResultHandle(value));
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
