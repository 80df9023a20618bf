/*
 * Builds and reads a cubic Bézier segment in native code, defined by start and end points, two
 * control points and a spatial reference. The public constructor reads each argument's handle and
 * creates the native segment. fromHandle instead adopts an existing handle through the private
 * constructor. The control-point getters wrap the handles that native code returns as new
 * CorePoint objects.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreCubicBezierSegment extends CoreSegment {

    /**
     * Used only by fromHandle, which sets the handle afterwards.
     */
    private CoreCubicBezierSegment() {
    }

    private static native long nativeCreate(long jniStartPoint, long jniControlPoint1, long jniControlPoint2, long jniEndPoint, long jniSpatialReference);
    private static native long nativeGetControlPoint1(long handle);
    private static native long nativeGetControlPoint2(long handle);

    /**
     * Any null argument is sent to native code as handle 0. The Java objects are only read for
     * their handles and are not kept by this wrapper.
     */
    public CoreCubicBezierSegment(CorePoint startPoint, CorePoint controlPoint1, CorePoint controlPoint2, CorePoint endPoint, CoreSpatialReference spatialReference) {
        long jniStartPoint = 0;
        long jniControlPoint1 = 0;
        long jniControlPoint2 = 0;
        long jniEndPoint = 0;
        long jniSpatialReference = 0;

        if (startPoint != null) {
            jniStartPoint = startPoint.getHandle();
        }

        if (controlPoint1 != null) {
            jniControlPoint1 = controlPoint1.getHandle();
        }

        if (controlPoint2 != null) {
            jniControlPoint2 = controlPoint2.getHandle();
        }

        if (endPoint != null) {
            jniEndPoint = endPoint.getHandle();
        }

        if (spatialReference != null) {
            jniSpatialReference = spatialReference.getHandle();
        }

        handle = nativeCreate(jniStartPoint, jniControlPoint1, jniControlPoint2, jniEndPoint, jniSpatialReference);
    }

    /**
     * Returns null for a 0 handle. If the superclass constructor left a handle, that native object
     * is destroyed first, so the result holds only the handle that was passed in.
     */
    public static CoreCubicBezierSegment fromHandle(long handle) {
        CoreCubicBezierSegment result = null;

        if (handle != 0) {
            result = new CoreCubicBezierSegment();

            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    /**
     * Returns null when native code yields handle 0, and a new wrapper on every call.
     */
    public CorePoint getControlPoint1() {
        long handle = nativeGetControlPoint1(getHandle());
        return CorePoint.fromHandle(handle);
    }

    public CorePoint getControlPoint2() {
        long handle = nativeGetControlPoint2(getHandle());
        return CorePoint.fromHandle(handle);
    }

  /**
   * Forwards unchanged to fromHandle.
   */
  public static CoreCubicBezierSegment b(long handle) {
    return fromHandle(handle);
  }
}
