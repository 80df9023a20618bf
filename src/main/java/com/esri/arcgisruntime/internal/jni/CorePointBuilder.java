/*
 * Wraps a native point builder as a CoreGeometryBuilder subclass, seeded either from an existing
 * point or from a spatial reference. Each getter and setter passes the handle and one coordinate
 * (x, y, z or m) to its native method, and setXY changes both planar coordinates in a single
 * native call.
 */
package com.esri.arcgisruntime.internal.jni;

public class CorePointBuilder extends CoreGeometryBuilder {

  private static native long nativeCreateFromSpatialReference(long spatialReference);

  private static native long nativeCreateFromPoint(long point);

  private static native void nativeSetZ(long handle, double z);

  private static native void nativeSetM(long handle, double m);

  private static native double nativeGetX(long handle);

  private static native double nativeGetZ(long handle);

  private static native double nativeGetM(long handle);

  private static native double nativeGetY(long handle);

  private static native void nativeSetX(long handle, double x);

  private static native void nativeSetY(long handle, double y);

  private static native void nativeSetXY(long handle, double x, double y);

  /**
   * Private, so only fromHandle can make a wrapper without creating a native builder.
   */
  private CorePointBuilder() {
  }

  public CorePointBuilder(CorePoint point) {
    // A null point or spatial reference is sent as handle 0 instead of being dereferenced.
    handle = nativeCreateFromPoint(point != null ? point.getHandle() : 0L);
  }

  public CorePointBuilder(CoreSpatialReference spatialReference) {
    handle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0L);
  }

  /**
   * Returns null for 0. Otherwise any handle left by the superclass construction is destroyed
   * through CoreGeometryBuilder.nativeDestroy, and the given handle is adopted in its place.
   */
  public static CorePointBuilder fromHandle(long handle) {
    CorePointBuilder result = null;
    if (handle != 0L) {
      result = new CorePointBuilder();
      if (result.handle != 0L) {
        CoreGeometryBuilder.nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public void setM(double m) {
    nativeSetM(getHandle(), m);
  }

  public double getX() {
    return nativeGetX(getHandle());
  }

  public double getY() {
    return nativeGetY(getHandle());
  }

  public void setX(double x) {
    nativeSetX(getHandle(), x);
  }

  public void setY(double y) {
    nativeSetY(getHandle(), y);
  }

  public void setXY(double x, double y) {
    nativeSetXY(getHandle(), x, y);
  }

  public double getZ() {
    return nativeGetZ(getHandle());
  }

  public void setZ(double z) {
    nativeSetZ(getHandle(), z);
  }

  public double getM() {
    return nativeGetM(getHandle());
  }
}
