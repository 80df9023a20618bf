package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native time value. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTimeValue {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native double nativeGetDuration(long handle);
  private static native int nativeGetUnit(long handle);
  private static native long nativeCreate(double value, int timeUnit2);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTimeValue fromHandle(long handle) {
    CoreTimeValue value = null;
    if (handle != 0) {
      value = new CoreTimeValue();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTimeValue() {
  }

  public long getHandle() {
    return handle;
  }

  public double getDuration() {
    return nativeGetDuration(getHandle());
  }

  public TimeUnit2 getUnit() {
    return TimeUnit2.fromValue(nativeGetUnit(getHandle()));
  }

  public CoreTimeValue(double value, TimeUnit2 timeUnit2) {
    handle = nativeCreate(value, timeUnit2.getValue());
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
