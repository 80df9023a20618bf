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

  public static CoreGeometry project(CoreGeometry geometry, CoreSpatialReference spatialReference) {
    return CoreGeometry.fromHandle(nativeProject(geometry != null ? geometry.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public static CoreGeometry normalizeCentralMeridian(CoreGeometry geometry) {
    return CoreGeometry.fromHandle(nativeNormalizeCentralMeridian(geometry != null ? geometry.getHandle() : 0));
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
