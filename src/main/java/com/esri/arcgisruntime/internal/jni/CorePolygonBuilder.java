/*
 * Wraps a native polygon builder as a CoreMultipartBuilder, seeded from an existing polygon or
 * from a spatial reference. It can turn its current shape into a polyline, which is returned as a
 * Multipart2 wrapping the native pointer.
 */
package com.esri.arcgisruntime.internal.jni;

public class CorePolygonBuilder extends CoreMultipartBuilder {

  private static native long nativeCreateFromSpatialReference(long spatialReference);

  private static native long nativeCreateFromPolygon(long polygon);

  private static native long nativeToPolyline(long handle);

  /**
   * Private, so only fromHandle creates a wrapper without building a native object.
   */
  private CorePolygonBuilder() {
  }

  public CorePolygonBuilder(CorePolygon polygon) {
    // A null polygon or spatial reference is sent as handle 0.
    handle = nativeCreateFromPolygon(polygon != null ? polygon.getHandle() : 0L);
  }

  public CorePolygonBuilder(CoreSpatialReference spatialReference) {
    handle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0L);
  }

  /**
   * Returns null for 0; otherwise any handle from the superclass construction is freed via
   * CoreGeometryBuilder.nativeDestroy before the given one is adopted.
   */
  public static CorePolygonBuilder fromHandle(long handle) {
    CorePolygonBuilder result = null;
    if (handle != 0L) {
      result = new CorePolygonBuilder();
      if (result.handle != 0L) {
        CoreGeometryBuilder.nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public Multipart2 toPolyline() {
    return Multipart2.fromPointer(nativeToPolyline(getHandle()));
  }

}
