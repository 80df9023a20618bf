/*
 * Wraps a native envelope, a box given by minimum and maximum x, y and optional z and m values,
 * behind the handle from CoreGeometry. Constructors cover x/y bounds, x/y/z bounds, a center with
 * width and height (optionally depth), and two corner points. Envelopes with m values are built
 * only through the static factories, which go through fromHandle. Every getter is a direct native
 * read, so it reflects the native object at the moment of the call.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreEnvelope extends CoreGeometry {

  private CoreEnvelope() {}

  public CoreEnvelope(double minx, double miny, double minz, double maxx, double maxy, double maxz,
      CoreSpatialReference spatialReference) {
    // Arguments go in this order: all minimums, then all maximums (minx, miny, minz, maxx, maxy,
    // maxz). A null spatial reference is sent as handle 0.
    handle = nativeCreateWithXYZSpatialReference(minx, miny, minz, maxx, maxy, maxz,
        spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CoreEnvelope(double xmin, double ymin, double xmax, double ymax,
      CoreSpatialReference spatialReference) {
    handle = nativeCreateWithXYSpatialReference(xmin, ymin, xmax, ymax,
        spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CoreEnvelope(CorePoint center, double width, double height) {
    // The box is sized by width and height about the given center, and a null center is sent as
    // handle 0.
    handle = nativeCreateWithCenterPoint(center != null ? center.getHandle() : 0, width, height);
  }

  public CoreEnvelope(CorePoint center, double width, double height, double depth) {
    handle = nativeCreateWithCenterPointAndDepth(center != null ? center.getHandle() : 0, width,
        height, depth);
  }

  public CoreEnvelope(CorePoint corner1, CorePoint corner2) {
    // Both corner points are passed as handles, with null becoming 0.
    handle = nativeCreateWithPoints(corner1 != null ? corner1.getHandle() : 0,
        corner2 != null ? corner2.getHandle() : 0);
  }

  private static native long nativeCreateWithCenterPoint(long centerHandle, double width,
      double height);

  private static native long nativeCreateWithCenterPointAndDepth(long centerHandle, double width,
      double height, double depth);

  private static native long nativeCreateWithM(double xMin, double yMin,
      double xMax, double yMax, double mMin, double mMax);

  private static native long nativeCreateWithMSpatialReference(double xMin,
      double yMin, double xMax, double yMax, double mMin,
      double mMax, long spatialReferenceHandle);

  private static native long nativeCreateWithPoints(long corner1Handle, long corner2Handle);

  private static native long nativeCreateWithXYSpatialReference(double xMin,
      double yMin, double xMax, double yMax, long spatialReferenceHandle);

  private static native long nativeCreateWithXYZSpatialReference(double xMin, double yMin,
      double zMin, double xMax, double yMax, double zMax, long spatialReferenceHandle);

  private static native long nativeCreateWithZM(double xMin, double yMin, double zMin,
      double xMax, double yMax, double zMax, double mMin, double mMax);

  private static native long nativeCreateWithZMSpatialReference(double xMin, double yMin,
      double zMin, double xMax, double yMax, double zMax, double mMin,
      double mMax, long spatialReferenceHandle);

  private static native long nativeGetCenter(long handle);

  private static native double nativeGetDepth(long handle);

  private static native double nativeGetHeight(long handle);

  private static native double nativeGetMMax(long handle);

  private static native double nativeGetMMin(long handle);

  private static native double nativeGetWidth(long handle);

  private static native double nativeGetXMax(long handle);

  private static native double nativeGetXMin(long handle);

  private static native double nativeGetYMax(long handle);

  private static native double nativeGetYMin(long handle);

  private static native double nativeGetZMax(long handle);

  private static native double nativeGetZMin(long handle);

  public static CoreEnvelope createWithM(double xMin, double yMin, double xMax,
      double yMax, double mMin, double mMax) {
    // The static factories return null instead of an object when native creation gives 0, because
    // they go through fromHandle.
    return CoreEnvelope.fromHandle(nativeCreateWithM(xMin, yMin, xMax, yMax,
        mMin, mMax));
  }

  public static CoreEnvelope createWithZM(double xMin, double yMin, double zMin,
      double xMax, double yMax, double zMax, double mMin, double mMax) {
    return CoreEnvelope.fromHandle(nativeCreateWithZM(xMin, yMin, zMin, xMax,
        yMax, zMax, mMin, mMax));
  }

  public static CoreEnvelope createWithZMSpatialReference(double xMin, double yMin,
      double zMin, double xMax, double yMax, double zMax, double mMin,
      double mMax, CoreSpatialReference spatialReference) {
    return CoreEnvelope.fromHandle(nativeCreateWithZMSpatialReference(xMin, yMin, zMin,
      xMax,  yMax, zMax, mMin, mMax,
      spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CoreEnvelope createWithMSpatialReference(double xMin, double yMin,
      double xMax, double yMax, double mMin, double mMax,
      CoreSpatialReference spatialReference) {
    return CoreEnvelope.fromHandle(nativeCreateWithMSpatialReference(xMin, yMin, xMax,
      yMax, mMin, mMax, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  /**
   * Adopts an existing native handle, and 0 gives null. Any native object left by the private
   * constructor is destroyed before the handle is replaced, so the wrapper owns only the handle
   * passed in.
   */
  public static CoreEnvelope fromHandle(long envelopeHandle) {
    CoreEnvelope envelope = null;
    if (envelopeHandle != 0) {
      envelope = new CoreEnvelope();
      if (envelope.handle != 0) {
        nativeDestroy(envelope.handle);
      }
      envelope.handle = envelopeHandle;
    }
    return envelope;
  }

  public CorePoint getCenter() {
    // Wraps the native center in a new CorePoint. CorePoint.fromHandle decides the result when
    // native code returns 0.
    return CorePoint.fromHandle(nativeGetCenter(getHandle()));
  }

  public double getDepth() {
    return nativeGetDepth(getHandle());
  }

  public double getHeight() {
    return nativeGetHeight(getHandle());
  }

  public double getMMax() {
    return nativeGetMMax(getHandle());
  }

  public double getMMin() {
    return nativeGetMMin(getHandle());
  }

  public double getWidth() {
    return nativeGetWidth(getHandle());
  }

  public double getXMax() {
    return nativeGetXMax(getHandle());
  }

  public double getXMin() {
    return nativeGetXMin(getHandle());
  }

  public double getYMax() {
    return nativeGetYMax(getHandle());
  }

  public double getYMin() {
    return nativeGetYMin(getHandle());
  }

  public double getZMax() {
    return nativeGetZMax(getHandle());
  }

  public double getZMin() {
    return nativeGetZMin(getHandle());
  }

  /**
   * Gives the same result as fromHandle for the given handle.
   */
  public static CoreEnvelope b(long handle) {
    return fromHandle(handle);
  }
}
