package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native distance. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreDistance {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDistance fromHandle(long handle) {
    CoreDistance value = null;
    if (handle != 0) {
      value = new CoreDistance();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDistance() {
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

  private static native double nativeGetValue(long handle);

  public double getValue() {
    return nativeGetValue(getHandle());
  }

  private static native long nativeGetUnit(long handle);

  public CoreLinearUnit getUnit() {
    return CoreLinearUnit.fromHandle(nativeGetUnit(getHandle()));
  }
}
