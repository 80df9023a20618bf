/*
 * Exposes geometry operations such as projection, measurement, containment tests and
 * simplification as static methods that forward the handles of their arguments to native code and
 * need no engine instance. Each null argument is sent as handle 0 rather than rejected, so what
 * happens for a missing geometry is decided by the native call. Geometry results come back as new
 * handles wrapped by CoreGeometry.fromHandle, which gives null for 0, while measurements and tests
 * are returned as the primitive the native call produces. The class also carries its own handle
 * field with the usual wrap-and-finalize lifecycle, though the static operations never read it.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geometry engine.
 */
public class CoreGeometryEngine {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeProject(long geometry, long spatialReference);
  private static native long nativeNormalizeCentralMeridian(long geometry);
  private static native double nativeArea(long geometry);
  private static native double nativeLength(long geometry);
  private static native double nativeDistance(long geometry1, long geometry2);
  private static native long nativeSymmetricDifference(long geometry1, long geometry2);
  private static native long nativeGeneralize(long geometry, double maxDeviation, boolean removeDegenerateParts);
  private static native boolean nativeContains(long geometry1, long geometry2);
  private static native long nativeSimplify(long geometry);
  private static native double nativeLengthGeodetic(long geometry, long lengthUnit, int curveType);
  private static native double nativeAreaGeodetic(long geometry, long areaUnit, int curveType);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeometryEngine fromHandle(long handle) {
    CoreGeometryEngine value = null;
    if (handle != 0) {
      value = new CoreGeometryEngine();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeometryEngine() {
  }

  public long getHandle() {
    return handle;
  }

  /**
   * Both the geometry and the target spatial reference may be null; each becomes 0 before the
   * native call, and a 0 result is returned as null.
   */
  public static CoreGeometry project(CoreGeometry geometry, CoreSpatialReference spatialReference) {
    return CoreGeometry.fromHandle(nativeProject(geometry != null ? geometry.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CoreGeometry normalizeCentralMeridian(CoreGeometry geometry) {
    return CoreGeometry.fromHandle(nativeNormalizeCentralMeridian(geometry != null ? geometry.getHandle() : 0));
  }

  public static double area(CoreGeometry geometry) {
    return nativeArea(geometry != null ? geometry.getHandle() : 0);
  }

  public static double length(CoreGeometry geometry) {
    return nativeLength(geometry != null ? geometry.getHandle() : 0);
  }

  public static double distance(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeDistance(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CoreGeometry symmetricDifference(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.fromHandle(nativeSymmetricDifference(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
  }

  /**
   * maxDeviation and removeDegenerateParts go to the native call unchanged; no range check is made
   * here.
   */
  public static CoreGeometry generalize(CoreGeometry geometry, double maxDeviation, boolean removeDegenerateParts) {
    return CoreGeometry.fromHandle(nativeGeneralize(geometry != null ? geometry.getHandle() : 0, maxDeviation, removeDegenerateParts));
  }

  public static boolean contains(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeContains(geometry1 != null ? geometry1.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
  }

  public static CoreGeometry simplify(CoreGeometry geometry) {
    return CoreGeometry.fromHandle(nativeSimplify(geometry != null ? geometry.getHandle() : 0));
  }

  /**
   * curveType is passed as a raw int rather than an enum, so the value reaches native code
   * unchecked; a null unit becomes handle 0.
   */
  public static double lengthGeodetic(CoreGeometry geometry, CoreLinearUnit lengthUnit, int curveType) {
    return nativeLengthGeodetic(geometry != null ? geometry.getHandle() : 0, lengthUnit != null ? lengthUnit.getHandle() : 0, curveType);
  }

  public static double areaGeodetic(CoreGeometry geometry, CoreAreaUnit areaUnit, int curveType) {
    return nativeAreaGeodetic(geometry != null ? geometry.getHandle() : 0, areaUnit != null ? areaUnit.getHandle() : 0, curveType);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Clearing the handle after destroy means a repeated finalize skips the native call.
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
