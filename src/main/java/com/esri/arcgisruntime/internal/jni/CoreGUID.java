package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native guid. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGUID {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeToString(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGUID fromHandle(long handle) {
    CoreGUID value = null;
    if (handle != 0) {
      value = new CoreGUID();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGUID() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreGUID a(long handle) {
    return fromHandle(handle);
  }

  public String toString() {
    return nativeToString(getHandle());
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
