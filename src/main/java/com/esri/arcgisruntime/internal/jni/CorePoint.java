package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native point. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePoint extends CoreGeometry {
  private static native double nativeGetX(long handle);
  private static native double nativeGetY(long handle);
  private static native boolean nativeHasZ(long handle);
  private static native double nativeGetZ(long handle);
  private static native boolean nativeHasM(long handle);
  private static native double nativeGetM(long handle);
  private static native long nativeGetSpatialReference(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePoint fromHandle(long handle) {
    CorePoint value = null;
    if (handle != 0) {
      value = new CorePoint();
      value.handle = handle;
    }
    return value;
  }

  protected CorePoint() {
  }

  public double getX() {
    return nativeGetX(getHandle());
  }

  public double getY() {
    return nativeGetY(getHandle());
  }

  public boolean hasZ() {
    return nativeHasZ(getHandle());
  }

  public double getZ() {
    return nativeGetZ(getHandle());
  }

  public boolean hasM() {
    return nativeHasM(getHandle());
  }

  public double getM() {
    return nativeGetM(getHandle());
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getHandle()));
  }

  public static CorePoint createPointFromHandle(long handle) {
    return fromHandle(handle);
  }

  public static CorePoint fromPointer(long handle) {
    return fromHandle(handle);
  }

  public static CorePoint fromNative(long handle) {
    return fromHandle(handle);
  }

  public static CorePoint b(long handle) {
    return fromHandle(handle);
  }

  public long d() {
    return handle;
  }

  public static CorePoint createCorePointFromHandle(long handle) {
    return fromHandle(handle);
  }

  private static native long nativeCreateXY(double x, double y, long spatialReference);

  private static native long nativeCreateXYZ(double x, double y, double z, long spatialReference);

  private static native long nativeCreateXYM(double x, double y, double m, long spatialReference);

  private static native long nativeCreateXYZM(double x, double y, double z, double m, long spatialReference);

  public CorePoint(double x, double y, CoreSpatialReference spatialReference) {
    handle = nativeCreateXY(x, y, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CorePoint(double x, double y, double z, CoreSpatialReference spatialReference) {
    handle = nativeCreateXYZ(x, y, z, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public static CorePoint createWithM(double x, double y, double m, CoreSpatialReference spatialReference) {
    CorePoint point = new CorePoint();
    point.handle = nativeCreateXYM(x, y, m, spatialReference != null ? spatialReference.getHandle() : 0);
    return point;
  }

  public static CorePoint createWithM(double x, double y, double z, double m, CoreSpatialReference spatialReference) {
    CorePoint point = new CorePoint();
    point.handle = nativeCreateXYZM(x, y, z, m, spatialReference != null ? spatialReference.getHandle() : 0);
    return point;
  }
}
