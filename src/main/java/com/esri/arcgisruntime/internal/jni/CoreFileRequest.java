package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native file request.
 */
public class CoreFileRequest extends CoreRequest {
  private static native String nativeGetFilePath(long handle);
  private static native void nativeSetProgress(long handle, long value);
  private static native void nativeSetTotal(long handle, long value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFileRequest fromHandle(long handle) {
    CoreFileRequest value = null;
    if (handle != 0) {
      value = new CoreFileRequest();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreFileRequest() {
  }

  public String getFilePath() {
    return nativeGetFilePath(getHandle());
  }

  public void setProgress(long value) {
    nativeSetProgress(getHandle(), value);
  }

  public void setTotal(long value) {
    nativeSetTotal(getHandle(), value);
  }
}
