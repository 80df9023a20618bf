/*
 * Wraps a native polyline builder as a CoreMultipartBuilder, seeded either from a spatial
 * reference or from an existing polyline given as a Multipart2.
 */
package com.esri.arcgisruntime.internal.jni;

public class CorePolylineBuilder extends CoreMultipartBuilder {

  private static native long nativeCreateFromSpatialReference(long spatialReference);

  private static native long nativeCreateFromPolyline(long polyline);

  /**
   * Private, so only fromHandle creates a wrapper with no native builder of its own.
   */
  private CorePolylineBuilder() {
  }

  public CorePolylineBuilder(CoreSpatialReference spatialReference) {
    // A null spatial reference or polyline is sent as handle 0.
    handle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0L);
  }

  public CorePolylineBuilder(Multipart2 polyline) {
    handle = nativeCreateFromPolyline(polyline != null ? polyline.getHandle() : 0L);
  }

  /**
   * Returns null for 0. Otherwise any handle from the superclass construction is destroyed with
   * CoreGeometryBuilder.nativeDestroy, and the given handle replaces it.
   */
  public static CorePolylineBuilder fromHandle(long handle) {
    CorePolylineBuilder result = null;
    if (handle != 0L) {
      result = new CorePolylineBuilder();
      if (result.handle != 0L) {
        CoreGeometryBuilder.nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

}
