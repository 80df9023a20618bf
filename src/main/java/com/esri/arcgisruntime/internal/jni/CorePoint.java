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
  private static native long nativeCreate(double value, double value2, long spatialReference);
  private static native long nativeCreate(double value, double value2, double value3, long spatialReference);
  private static native long nativeCreateWithM(double value, double value2, double value3, long spatialReference);
  private static native long nativeCreateWithM(double value, double value2, double value3, double value4, long spatialReference);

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

  public CorePoint(double value, double value2, CoreSpatialReference spatialReference) {
    handle = nativeCreate(value, value2, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CorePoint(double value, double value2, double value3, CoreSpatialReference spatialReference) {
    handle = nativeCreate(value, value2, value3, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public static CorePoint createWithM(double value, double value2, double value3, CoreSpatialReference spatialReference) {
    return CorePoint.fromHandle(nativeCreateWithM(value, value2, value3, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CorePoint createWithM(double value, double value2, double value3, double value4, CoreSpatialReference spatialReference) {
    return CorePoint.fromHandle(nativeCreateWithM(value, value2, value3, value4, spatialReference != null ? spatialReference.getHandle() : 0));
  }
}
