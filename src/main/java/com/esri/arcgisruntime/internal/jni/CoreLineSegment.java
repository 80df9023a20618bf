package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native line segment. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLineSegment {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeB(long value);
  private static native long nativeCreate(double value, double value2, double value3, double value4);
  private static native long nativeCreate(double value, double value2, double value3, double value4, double value5, double value6);
  private static native long nativeCreateAtAngle(long point, double value, double value2);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLineSegment fromHandle(long handle) {
    CoreLineSegment value = null;
    if (handle != 0) {
      value = new CoreLineSegment();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLineSegment() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreSegment b(long value) {
    return CoreSegment.fromHandle(nativeB(value));
  }

  public CoreLineSegment(double value, double value2, double value3, double value4) {
    handle = nativeCreate(value, value2, value3, value4);
  }

  public CoreLineSegment(double value, double value2, double value3, double value4, double value5, double value6) {
    handle = nativeCreate(value, value2, value3, value4, value5, value6);
  }

  public static CoreLineSegment createAtAngle(CorePoint point, double value, double value2) {
    return CoreLineSegment.fromHandle(nativeCreateAtAngle(point != null ? point.getHandle() : 0, value, value2));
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
