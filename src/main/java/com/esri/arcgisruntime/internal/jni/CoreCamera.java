package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native camera. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreCamera {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(double value, double value2, double value3, double value4, double value5, double value6);
  private static native long nativeCreate(long point, double value, double value2, double value3);
  private static native long nativeCreate(long point, double value, double value2, double value3, double value4);
  private static native long nativeElevate(long handle, double value);
  private static native double nativeGetHeading(long handle);
  private static native long nativeGetLocation(long handle);
  private static native double nativeGetPitch(long handle);
  private static native double nativeGetRoll(long handle);
  private static native long nativeGetTransformationMatrix(long handle);
  private static native long nativeMoveForward(long handle, double value);
  private static native long nativeMoveTo(long handle, long point);
  private static native long nativeMoveToward(long handle, long point, double value);
  private static native long nativeRotateAround(long handle, long point, double value, double value2, double value3);
  private static native long nativeRotateTo(long handle, double value, double value2, double value3);
  private static native long nativeZoomToward(long handle, long point, double value);
  private static native long nativeCreate(long transformationMatrix);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCamera fromHandle(long handle) {
    CoreCamera value = null;
    if (handle != 0) {
      value = new CoreCamera();
      value.handle = handle;
    }
    return value;
  }

  protected CoreCamera() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreCamera(double value, double value2, double value3, double value4, double value5, double value6) {
    handle = nativeCreate(value, value2, value3, value4, value5, value6);
  }

  public CoreCamera(CorePoint point, double value, double value2, double value3) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, value, value2, value3);
  }

  public CoreCamera(CorePoint point, double value, double value2, double value3, double value4) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, value, value2, value3, value4);
  }

  public CoreCamera elevate(double value) {
    return CoreCamera.fromHandle(nativeElevate(getHandle(), value));
  }

  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  public CorePoint getLocation() {
    return CorePoint.fromHandle(nativeGetLocation(getHandle()));
  }

  public double getPitch() {
    return nativeGetPitch(getHandle());
  }

  public double getRoll() {
    return nativeGetRoll(getHandle());
  }

  public CoreTransformationMatrix getTransformationMatrix() {
    return CoreTransformationMatrix.fromHandle(nativeGetTransformationMatrix(getHandle()));
  }

  public CoreCamera moveForward(double value) {
    return CoreCamera.fromHandle(nativeMoveForward(getHandle(), value));
  }

  public CoreCamera moveTo(CorePoint point) {
    return CoreCamera.fromHandle(nativeMoveTo(getHandle(), point != null ? point.getHandle() : 0));
  }

  public CoreCamera moveToward(CorePoint point, double value) {
    return CoreCamera.fromHandle(nativeMoveToward(getHandle(), point != null ? point.getHandle() : 0, value));
  }

  public CoreCamera rotateAround(CorePoint point, double value, double value2, double value3) {
    return CoreCamera.fromHandle(nativeRotateAround(getHandle(), point != null ? point.getHandle() : 0, value, value2, value3));
  }

  public CoreCamera rotateTo(double value, double value2, double value3) {
    return CoreCamera.fromHandle(nativeRotateTo(getHandle(), value, value2, value3));
  }

  public CoreCamera zoomToward(CorePoint point, double value) {
    return CoreCamera.fromHandle(nativeZoomToward(getHandle(), point != null ? point.getHandle() : 0, value));
  }

  public long b() {
    return handle;
  }

  public static CoreCamera a(long handle) {
    return fromHandle(handle);
  }

  public CoreCamera(CoreTransformationMatrix transformationMatrix) {
    handle = nativeCreate(transformationMatrix != null ? transformationMatrix.getHandle() : 0);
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
