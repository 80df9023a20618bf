package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location distance measurement. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLocationDistanceMeasurement {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetMeasurementChangedCallback(long handle, DistanceListener distanceListener);
  private static native long nativeCreate(long point, long point2);
  private static native long nativeGetDirectDistance(long handle);
  private static native long nativeGetHorizontalDistance(long handle);
  private static native long nativeGetVerticalDistance(long handle);
  private static native void nativeSetEndLocation(long handle, long point);
  private static native void nativeSetStartLocation(long handle, long point);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationDistanceMeasurement fromHandle(long handle) {
    CoreLocationDistanceMeasurement value = null;
    if (handle != 0) {
      value = new CoreLocationDistanceMeasurement();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocationDistanceMeasurement() {
  }

  public long getHandle() {
    return handle;
  }

  public void setMeasurementChangedCallback(DistanceListener distanceListener) {
    nativeSetMeasurementChangedCallback(getHandle(), distanceListener);
  }

  public CoreLocationDistanceMeasurement(CorePoint point, CorePoint point2) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
  }

  public CoreDistance getDirectDistance() {
    return CoreDistance.fromHandle(nativeGetDirectDistance(getHandle()));
  }

  public CoreDistance getHorizontalDistance() {
    return CoreDistance.fromHandle(nativeGetHorizontalDistance(getHandle()));
  }

  public CoreDistance getVerticalDistance() {
    return CoreDistance.fromHandle(nativeGetVerticalDistance(getHandle()));
  }

  public void setEndLocation(CorePoint point) {
    nativeSetEndLocation(getHandle(), point != null ? point.getHandle() : 0);
  }

  public void setStartLocation(CorePoint point) {
    nativeSetStartLocation(getHandle(), point != null ? point.getHandle() : 0);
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
