package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native time extent. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTimeExtent {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetEndTime(long handle);
  private static native long nativeGetStartTime(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTimeExtent fromHandle(long handle) {
    CoreTimeExtent value = null;
    if (handle != 0) {
      value = new CoreTimeExtent();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTimeExtent() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreDateTime getEndTime() {
    return CoreDateTime.fromHandle(nativeGetEndTime(getHandle()));
  }

  public CoreDateTime getStartTime() {
    return CoreDateTime.fromHandle(nativeGetStartTime(getHandle()));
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

  private static native long nativeCreateWithInstant(long timeInstant);

  public CoreTimeExtent(CoreDateTime timeInstant) {
    handle = nativeCreateWithInstant(timeInstant != null ? timeInstant.getHandle() : 0);
  }

  private static native long nativeCreateWithRange(long startTime, long endTime);

  public CoreTimeExtent(CoreDateTime startTime, CoreDateTime endTime) {
    handle = nativeCreateWithRange(startTime != null ? startTime.getHandle() : 0, endTime != null ? endTime.getHandle() : 0);
  }
}
