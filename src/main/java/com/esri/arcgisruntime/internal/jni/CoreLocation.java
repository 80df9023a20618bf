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

  private static native long nativeGetPosition(long handle);

  public CorePoint getPosition() {
    return CorePoint.fromHandle(nativeGetPosition(getHandle()));
  }

  private static native double nativeGetHorizontalAccuracy(long handle);

  public double getHorizontalAccuracy() {
    return nativeGetHorizontalAccuracy(getHandle());
  }

  private static native double nativeGetVerticalAccuracy(long handle);

  public double getVerticalAccuracy() {
    return nativeGetVerticalAccuracy(getHandle());
  }

  private static native double nativeGetVelocity(long handle);

  public double getVelocity() {
    return nativeGetVelocity(getHandle());
  }

  private static native double nativeGetCourse(long handle);

  public double getCourse() {
    return nativeGetCourse(getHandle());
  }

  private static native boolean nativeGetLastKnown(long handle);

  public boolean getLastKnown() {
    return nativeGetLastKnown(getHandle());
  }

  private static native long nativeGetTimeStamp(long handle);

  public CoreDateTime getTimeStamp() {
    return CoreDateTime.fromHandle(nativeGetTimeStamp(getHandle()));
  }

  private static native long nativeCreate(long position, double horizontalAccuracy, double verticalAccuracy,
      double velocity, double course, boolean lastKnown, long timeStamp);

  public CoreLocation(CorePoint position, double horizontalAccuracy, double verticalAccuracy, double velocity,
      double course, boolean lastKnown, CoreDateTime timeStamp) {
    handle = nativeCreate(position != null ? position.getHandle() : 0, horizontalAccuracy, verticalAccuracy, velocity,
        course, lastKnown, timeStamp != null ? timeStamp.getHandle() : 0);
  }
}
