package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native coordinate formatter. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreCoordinateFormatter {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeToGars(long point);
  private static native String nativeToGeoRef(long point, int value);
  private static native String nativeToUsng(long point, int value, boolean value2);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCoordinateFormatter fromHandle(long handle) {
    CoreCoordinateFormatter value = null;
    if (handle != 0) {
      value = new CoreCoordinateFormatter();
      value.handle = handle;
    }
    return value;
  }

  protected CoreCoordinateFormatter() {
  }

  public long getHandle() {
    return handle;
  }

  public static String toGars(CorePoint point) {
    return nativeToGars(point != null ? point.getHandle() : 0);
  }

  public static String toGeoRef(CorePoint point, int value) {
    return nativeToGeoRef(point != null ? point.getHandle() : 0, value);
  }

  public static String toUsng(CorePoint point, int value, boolean value2) {
    return nativeToUsng(point != null ? point.getHandle() : 0, value, value2);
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
