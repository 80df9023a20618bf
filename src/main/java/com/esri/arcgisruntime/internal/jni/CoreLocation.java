package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLocation {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetPosition(long handle);
  private static native double nativeGetVerticalAccuracy(long handle);
  private static native long nativeGetTimeStamp(long handle);
  private static native long nativeCreate(long point, double value, double value2, double value3, double value4, boolean value5, long dateTime);
  private static native double nativeGetCourse(long handle);
  private static native double nativeGetHorizontalAccuracy(long handle);
  private static native double nativeGetVelocity(long handle);
  private static native boolean nativeGetLastKnown(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocation fromHandle(long handle) {
    CoreLocation value = null;
    if (handle != 0) {
      value = new CoreLocation();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocation() {
  }

  public long getHandle() {
    return handle;
  }

  public CorePoint getPosition() {
    return CorePoint.fromHandle(nativeGetPosition(getHandle()));
  }

  public double getVerticalAccuracy() {
    return nativeGetVerticalAccuracy(getHandle());
  }

  public CoreDateTime getTimeStamp() {
    return CoreDateTime.fromHandle(nativeGetTimeStamp(getHandle()));
  }

  public CoreLocation(CorePoint point, double value, double value2, double value3, double value4, boolean value5, CoreDateTime dateTime) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, value, value2, value3, value4, value5, dateTime != null ? dateTime.getHandle() : 0);
  }

  public double getCourse() {
    return nativeGetCourse(getHandle());
  }

  public double getHorizontalAccuracy() {
    return nativeGetHorizontalAccuracy(getHandle());
  }

  public double getVelocity() {
    return nativeGetVelocity(getHandle());
  }

  public boolean getLastKnown() {
    return nativeGetLastKnown(getHandle());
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
