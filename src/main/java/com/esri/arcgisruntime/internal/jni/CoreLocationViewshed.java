/*
 * Wraps a native viewshed placed at a point, with heading and pitch read and written directly as
 * doubles. It is built either from a point and six doubles or from a camera and two doubles.
 * updateFromCamera later sends a camera handle to native code to update the viewshed. The handle
 * and getHandle come from CoreViewshed.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location viewshed.
 */
public class CoreLocationViewshed extends CoreViewshed {
  private static native long nativeCreate(long point, double value, double value2, double value3, double value4, double value5, double value6);
  /**
   * Overloads nativeCreate by parameter count: the camera form takes one handle and two doubles,
   * and the point form takes one handle and six doubles.
   */
  private static native long nativeCreate(long camera, double value, double value2);
  private static native double nativeGetHeading(long handle);
  private static native long nativeGetLocation(long handle);
  private static native double nativeGetPitch(long handle);
  private static native void nativeSetHeading(long handle, double value);
  private static native void nativeSetLocation(long handle, long point);
  private static native void nativeSetPitch(long handle, double value);
  private static native void nativeUpdateFromCamera(long handle, long camera);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationViewshed fromHandle(long handle) {
    CoreLocationViewshed value = null;
    if (handle != 0) {
      value = new CoreLocationViewshed();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocationViewshed() {
  }

  public CoreLocationViewshed(CorePoint point, double value, double value2, double value3, double value4, double value5, double value6) {
    // A null point or camera in either constructor is sent as handle 0.
    handle = nativeCreate(point != null ? point.getHandle() : 0, value, value2, value3, value4, value5, value6);
  }

  public CoreLocationViewshed(CoreCamera camera, double value, double value2) {
    handle = nativeCreate(camera != null ? camera.getHandle() : 0, value, value2);
  }

  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  public CorePoint getLocation() {
    // Returns null if native code reports no location, through CorePoint.fromHandle.
    return CorePoint.fromHandle(nativeGetLocation(getHandle()));
  }

  public double getPitch() {
    return nativeGetPitch(getHandle());
  }

  public void setHeading(double value) {
    nativeSetHeading(getHandle(), value);
  }

  public void setLocation(CorePoint point) {
    nativeSetLocation(getHandle(), point != null ? point.getHandle() : 0);
  }

  public void setPitch(double value) {
    nativeSetPitch(getHandle(), value);
  }

  public void updateFromCamera(CoreCamera camera) {
    nativeUpdateFromCamera(getHandle(), camera != null ? camera.getHandle() : 0);
  }
}
