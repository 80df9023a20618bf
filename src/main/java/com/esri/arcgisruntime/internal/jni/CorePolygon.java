/*
 * Wraps a native polygon as a CoreMultipart and converts it to a polyline, returned as a
 * Multipart2 built from the native pointer.
 */
package com.esri.arcgisruntime.internal.jni;

public class CorePolygon extends CoreMultipart {

  private static native long nativeToPolyline(long handle);

  private CorePolygon() {
  }

  /**
   * Returns null for 0, otherwise a wrapper that owns the given handle after freeing any one left
   * by construction.
   */
  public static CorePolygon fromHandle(long handle) {
    CorePolygon result = null;
    if (handle != 0L) {
      result = new CorePolygon();
      if (result.handle != 0L) {
        CoreGeometry.nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public Multipart2 toPolyline() {
    return Multipart2.fromPointer(nativeToPolyline(getHandle()));
  }

  /**
   * Same result as fromHandle, including null for 0.
   */
  public static CorePolygon b(long handle) {
    return fromHandle(handle);
  }
}
