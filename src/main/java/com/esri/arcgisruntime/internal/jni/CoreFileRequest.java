package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native file request. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFileRequest {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeGetFilePath(long handle);
  private static native void nativeSetProgress(long handle, long value);
  private static native void nativeSetTotal(long handle, long value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFileRequest fromHandle(long handle) {
    CoreFileRequest value = null;
    if (handle != 0) {
      value = new CoreFileRequest();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFileRequest() {
  }

  public long getHandle() {
    return handle;
  }

  public void getFilePath() {
    nativeGetFilePath(getHandle());
  }

  public void setProgress(long value) {
    nativeSetProgress(getHandle(), value);
  }

  public void setTotal(long value) {
    nativeSetTotal(getHandle(), value);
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
