package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native coordinate formatter. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreCoordinateFormatter {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeToGars(long point);
  private static native String nativeToGeoRef(long point, int value);
  private static native String nativeToUsng(long point, int value, boolean value2);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCoordinateFormatter fromHandle(long handle) {
    CoreCoordinateFormatter value = null;
    if (handle != 0) {
      value = new CoreCoordinateFormatter();
      value.handle = handle;
    }
    return value;
  }

  protected CoreCoordinateFormatter() {
  }

  public long getHandle() {
    return handle;
  }

  public static String toGars(CorePoint point) {
    return nativeToGars(point != null ? point.getHandle() : 0);
  }

  public static String toGeoRef(CorePoint point, int value) {
    return nativeToGeoRef(point != null ? point.getHandle() : 0, value);
  }

  public static String toUsng(CorePoint point, int value, boolean value2) {
    return nativeToUsng(point != null ? point.getHandle() : 0, value, value2);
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

  private static native long nativeFromGars(String coordinates, long spatialReference, int mode);

  public static CorePoint fromGars(String coordinates, CoreSpatialReference spatialReference, GarsConversionMode mode) {
    return CorePoint.fromHandle(nativeFromGars(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, mode != null ? mode.getValue() : -1));
  }

  private static native long nativeFromGeoRef(String coordinates, long spatialReference);

  public static CorePoint fromGeoRef(String coordinates, CoreSpatialReference spatialReference) {
    return CorePoint.fromHandle(nativeFromGeoRef(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  private static native long nativeFromLatitudeLongitude(String coordinates, long spatialReference);

  public static CorePoint fromLatitudeLongitude(String coordinates, CoreSpatialReference spatialReference) {
    return CorePoint.fromHandle(nativeFromLatitudeLongitude(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  private static native long nativeFromMgrs(String coordinates, long spatialReference, int mode);

  public static CorePoint fromMgrs(String coordinates, CoreSpatialReference spatialReference, MgrsConversionMode mode) {
    return CorePoint.fromHandle(nativeFromMgrs(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, mode != null ? mode.getValue() : -1));
  }

  private static native long nativeFromUsng(String coordinates, long spatialReference);

  public static CorePoint fromUsng(String coordinates, CoreSpatialReference spatialReference) {
    return CorePoint.fromHandle(nativeFromUsng(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
  }

  private static native long nativeFromUtm(String coordinates, long spatialReference, int mode);

  public static CorePoint fromUtm(String coordinates, CoreSpatialReference spatialReference, UtmConversionMode mode) {
    return CorePoint.fromHandle(nativeFromUtm(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, mode != null ? mode.getValue() : -1));
  }

  private static native String nativeToLatitudeLongitude(long point, int format, int decimalPlaces);

  public static String toLatitudeLongitude(CorePoint point, LatitudeLongitudeFormat format, int decimalPlaces) {
    return nativeToLatitudeLongitude(point != null ? point.getHandle() : 0, format != null ? format.getValue() : -1, decimalPlaces);
  }

  private static native String nativeToMgrs(long point, int mode, int decimalPlaces, boolean addSpaces);

  public static String toMgrs(CorePoint point, MgrsConversionMode mode, int decimalPlaces, boolean addSpaces) {
    return nativeToMgrs(point != null ? point.getHandle() : 0, mode != null ? mode.getValue() : -1, decimalPlaces, addSpaces);
  }

  private static native String nativeToUtm(long point, int mode, boolean addSpaces);

  public static String toUtm(CorePoint point, UtmConversionMode mode, boolean addSpaces) {
    return nativeToUtm(point != null ? point.getHandle() : 0, mode != null ? mode.getValue() : -1, addSpaces);
  }
}
