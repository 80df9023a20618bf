package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native coded value. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreCodedValue {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCodedValue fromHandle(long handle) {
    CoreCodedValue value = null;
    if (handle != 0) {
      value = new CoreCodedValue();
      value.handle = handle;
    }
    return value;
  }

  protected CoreCodedValue() {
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

  private static native long nativeGetCode(long handle);

  public CoreElement getCode() {
    return CoreElement.fromHandle(nativeGetCode(getHandle()));
  }

  private static native String nativeGetName(long handle);

  public String getName() {
    return nativeGetName(getHandle());
  }
}
