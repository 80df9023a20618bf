package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native line segment. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLineSegment extends CoreSegment {
  private static native long nativeCreate(double value, double value2, double value3, double value4);
  private static native long nativeCreate(double value, double value2, double value3, double value4, double value5, double value6);
  private static native long nativeCreateAtAngle(long point, double value, double value2);
  private static native long nativeCreate(double value, double value2, double value3, double value4, double value5, double value6, long spatialReference);
  private static native long nativeCreate(double value, double value2, double value3, double value4, long spatialReference);
  private static native long nativeCreate(long point, long point2);
  private static native long nativeCreate(long point, long point2, long spatialReference);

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

  public static CoreLineSegment b(long handle) {
    return fromHandle(handle);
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

  public CoreLineSegment(double value, double value2, double value3, double value4, double value5, double value6, CoreSpatialReference spatialReference) {
    handle = nativeCreate(value, value2, value3, value4, value5, value6, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CoreLineSegment(double value, double value2, double value3, double value4, CoreSpatialReference spatialReference) {
    handle = nativeCreate(value, value2, value3, value4, spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CoreLineSegment(CorePoint point, CorePoint point2) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
  }

  public CoreLineSegment(CorePoint point, CorePoint point2, CoreSpatialReference spatialReference) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0);
  }


  private static native long nativeCreateXYSR(double startX, double startY, double endX, double endY, long spatialReference);

  private static native long nativeCreateXYZSR(double startX, double startY, double startZ, double endX, double endY,
      double endZ, long spatialReference);

  private static native long nativeCreateFromPoints(long startPoint, long endPoint, long spatialReference);
}
