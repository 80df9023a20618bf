package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native vector. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreVector {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeDispose(long handle);
  private static native void nativeSetElementAddedCallback(long handle, ElementCallback elementCallback);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVector fromHandle(long handle) {
    CoreVector value = null;
    if (handle != 0) {
      value = new CoreVector();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVector() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreVector createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public long f() {
    return handle;
  }

  public static CoreVector b(long handle) {
    return fromHandle(handle);
  }

  public void setElementAddedCallback(ElementCallback elementCallback) {
    nativeSetElementAddedCallback(getHandle(), elementCallback);
  }

  public static CoreVector fromPointer(long handle) {
    return fromHandle(handle);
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
