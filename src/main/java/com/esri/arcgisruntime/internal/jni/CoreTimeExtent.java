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
  private static native long nativeCreate(long dateTime);
  private static native long nativeCreate(long dateTime, long dateTime2);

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

  public CoreTimeExtent(CoreDateTime dateTime) {
    handle = nativeCreate(dateTime != null ? dateTime.getHandle() : 0);
  }

  public CoreTimeExtent(CoreDateTime dateTime, CoreDateTime dateTime2) {
    handle = nativeCreate(dateTime != null ? dateTime.getHandle() : 0, dateTime2 != null ? dateTime2.getHandle() : 0);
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
