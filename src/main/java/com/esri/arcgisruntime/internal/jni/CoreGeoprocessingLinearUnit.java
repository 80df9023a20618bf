package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing linear unit. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoprocessingLinearUnit {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(double value);
  private static native long nativeCreate(double value, long linearUnit);
  private static native double nativeGetDistance(long handle);
  private static native long nativeGetLinearUnit(long handle);
  private static native long nativeGetUnit(long handle);
  private static native void nativeSetDistance(long handle, double value);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingLinearUnit fromHandle(long handle) {
    CoreGeoprocessingLinearUnit value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingLinearUnit();
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreGeoprocessingLinearUnit(double value) {
    handle = nativeCreate(value);
  }

  public CoreGeoprocessingLinearUnit(double value, CoreLinearUnit linearUnit) {
    handle = nativeCreate(value, linearUnit != null ? linearUnit.getHandle() : 0);
  }

  public double getDistance() {
    return nativeGetDistance(getHandle());
  }

  public CoreLinearUnit getLinearUnit() {
    return CoreLinearUnit.fromHandle(nativeGetLinearUnit(getHandle()));
  }

  public CoreUnit getUnit() {
    return CoreUnit.fromHandle(nativeGetUnit(getHandle()));
  }

  public void setDistance(double value) {
    nativeSetDistance(getHandle(), value);
  }

  public CoreGeoprocessingLinearUnit() {
    handle = nativeCreate();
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
