/*
 * Wraps a native elliptic arc segment and passes each construction and query through to static
 * native methods keyed by the handle from CoreSegment. An arc can be built from a center, two
 * semi-axis lengths, a rotation and start and arc angles. It can also be built from start and end
 * points, with one semi-axis length, a direction flag, a minor/major flag and an axis ratio. Two
 * static factories build circular arcs. Every getter reads from the native object on each call and
 * caches nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreEllipticArcSegment extends CoreSegment {

    private CoreEllipticArcSegment() {
    }

    public CoreEllipticArcSegment(CorePoint center, double semiAxis1Length, double semiAxis2Length, double semiMajorAxisAngle, double startAngle, double arcAngle, CoreSpatialReference spatialReference) {
        // A null center or spatial reference is sent to native code as handle 0, and the handle
        // returned by native creation becomes this wrapper's handle.
        handle = nativeCreateWithCenter(center != null ? center.getHandle() : 0,
                semiAxis1Length,
                semiAxis2Length,
                semiMajorAxisAngle,
                startAngle, arcAngle,
                spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreEllipticArcSegment(CorePoint startPoint, CorePoint endPoint, double semiAxis1Length, boolean isCounterClockWise, boolean isMinor, double minorMajorRatio, double semiMajorAxisAngle, CoreSpatialReference spatialReference) {
        // Both endpoints share one spatial reference argument, and null points are sent as handle
        // 0.
        handle = nativeCreateWithStartAndEndpoints(startPoint != null ? startPoint.getHandle() : 0,
                endPoint != null ? endPoint.getHandle() : 0,
                semiAxis1Length, isCounterClockWise,
                isMinor,
                minorMajorRatio,
                semiMajorAxisAngle,
                spatialReference != null ? spatialReference.getHandle() : 0);
    }

    private static native long nativeCreateWithStartAndEndpoints(long startPointHandle, long endPointHandle, double semiAxis1Length, boolean isCounterClockWise, boolean isMinor, double minorMajorRatio, double semiMajorAxisAngle, long spatialReferenceHandle);

    private static native long nativeCreateWithCenter(long centerHandle, double semiAxis1Length, double semiAxis2Length, double semiMajorAxisAngle, double startAngle, double arcAngle, long spatialReferenceHandle);

    private static native long nativeCreateCircularEllipticArcWithCenterRadiusAndAngles(long centerHandle, double radius, double startAngle, double arcAngle, long spatialReferenceHandle);

    private static native long nativeCreateCircularEllipticArcWithStartEndAndInterior(long startPointHandle, long endPointHandle, long interiorPointHandle, long spatialReferenceHandle);

    private static native long nativeGetCenterPoint(long handle);

    private static native double nativeGetCentralAngle(long handle);

    private static native double nativeGetEndAngle(long handle);

    private static native boolean nativeGetIsCircular(long handle);

    private static native boolean nativeGetIsCounterClockwise(long handle);

    private static native double nativeGetMinorMajorRatio(long handle);

    private static native double nativeGetRotationAngle(long handle);

    private static native double nativeGetSemiMajorAxis(long handle);

    private static native double nativeGetSemiMinorAxis(long handle);

    private static native double nativeGetStartAngle(long handle);

    public static CoreEllipticArcSegment createCircularWithCenter(CorePoint center, double radius, double startAngle, double arcAngle, CoreSpatialReference spatialReference) {
        // Returns null when native creation yields a 0 handle, because fromHandle maps 0 to null.
        return CoreEllipticArcSegment.fromHandle(nativeCreateCircularEllipticArcWithCenterRadiusAndAngles(center != null ? center.getHandle() : 0, radius, startAngle, arcAngle, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CoreEllipticArcSegment createCircularWithStartEndInterior(CorePoint startPoint, CorePoint endPoint, CorePoint interiorPoint, CoreSpatialReference spatialReference) {
        // All three points and the spatial reference are passed as handles, with null becoming 0.
        // A 0 result from native code gives null.
        return CoreEllipticArcSegment.fromHandle(nativeCreateCircularEllipticArcWithStartEndAndInterior(startPoint != null ? startPoint.getHandle() : 0, endPoint != null ? endPoint.getHandle() : 0, interiorPoint != null ? interiorPoint.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    /**
     * Adopts an existing native handle without creating a new native object, and a 0 handle gives
     * null. If the private constructor left a native object behind, that object is destroyed
     * first, so the wrapper owns only the handle passed in.
     */
    public static CoreEllipticArcSegment fromHandle(long segmentHandle) {
        CoreEllipticArcSegment segment = null;
        if (segmentHandle != 0) {
            segment = new CoreEllipticArcSegment();
            if (segment.handle != 0) {
                nativeDestroy(segment.handle);
            }
            segment.handle = segmentHandle;
        }
        return segment;
    }

    public CorePoint getCenterPoint() {
        // Wraps the native center point in a new CorePoint. CorePoint.fromHandle decides the
        // result when native code returns 0.
        return CorePoint.fromHandle(nativeGetCenterPoint(getHandle()));
    }

    public double getCentralAngle() {
        return nativeGetCentralAngle(getHandle());
    }

    public double getEndAngle() {
        return nativeGetEndAngle(getHandle());
    }

    public boolean isCircular() {
        return nativeGetIsCircular(getHandle());
    }

    public boolean isCounterClockwise() {
        return nativeGetIsCounterClockwise(getHandle());
    }

    public double getMinorMajorRatio() {
        return nativeGetMinorMajorRatio(getHandle());
    }

    public double getRotationAngle() {
        return nativeGetRotationAngle(getHandle());
    }

    public double getSemiMajorAxis() {
        return nativeGetSemiMajorAxis(getHandle());
    }

    public double getSemiMinorAxis() {
        return nativeGetSemiMinorAxis(getHandle());
    }

    public double getStartAngle() {
        return nativeGetStartAngle(getHandle());
    }

  /**
   * Gives the same result as fromHandle for the given handle.
   */
  public static CoreEllipticArcSegment b(long handle) {
    return fromHandle(handle);
  }
}
