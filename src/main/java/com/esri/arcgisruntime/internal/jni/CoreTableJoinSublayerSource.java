package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native table join sublayer source. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTableJoinSublayerSource {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFromPointer(long value);
  private static native String nativeE(long handle);
  private static native String nativeG(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTableJoinSublayerSource fromHandle(long handle) {
    CoreTableJoinSublayerSource value = null;
    if (handle != 0) {
      value = new CoreTableJoinSublayerSource();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTableJoinSublayerSource() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreSublayerSource fromPointer(long value) {
    return CoreSublayerSource.fromHandle(nativeFromPointer(value));
  }

  public String e() {
    return nativeE(getHandle());
  }

  public String g() {
    return nativeG(getHandle());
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
