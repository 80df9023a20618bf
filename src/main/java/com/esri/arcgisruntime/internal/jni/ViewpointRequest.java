package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native viewpoint request. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class ViewpointRequest {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native int nativeGetValue(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static ViewpointRequest fromHandle(long handle) {
    ViewpointRequest value = null;
    if (handle != 0) {
      value = new ViewpointRequest();
      value.handle = handle;
    }
    return value;
  }

  protected ViewpointRequest() {
  }

  public long getHandle() {
    return handle;
  }

  public int getValue() {
    return nativeGetValue(getHandle());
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
