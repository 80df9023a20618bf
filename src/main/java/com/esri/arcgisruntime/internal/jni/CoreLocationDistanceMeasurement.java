/*
 * Wraps a native measurement between two points. The constructor creates it from two points,
 * setters move either end or change the unit system, and the direct, horizontal and vertical
 * distances are read back as CoreDistance wrappers. The handle field and getHandle come from
 * CoreAnalysis. Changes can be observed through the DistanceListener registered with
 * setMeasurementChangedCallback.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location distance measurement.
 */
public class CoreLocationDistanceMeasurement extends CoreAnalysis {
  private static native void nativeSetMeasurementChangedCallback(long handle, DistanceListener distanceListener);
  private static native long nativeCreate(long point, long point2);
  private static native long nativeGetDirectDistance(long handle);
  private static native long nativeGetHorizontalDistance(long handle);
  private static native int nativeGetUnitSystem(long handle);
  private static native long nativeGetVerticalDistance(long handle);
  private static native void nativeSetEndLocation(long handle, long point);
  private static native void nativeSetStartLocation(long handle, long point);
  private static native void nativeSetUnitSystem(long handle, int unitSystem2);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationDistanceMeasurement fromHandle(long handle) {
    CoreLocationDistanceMeasurement value = null;
    if (handle != 0) {
      // The protected constructor creates no native object, so the adopted handle replaces
      // nothing.
      value = new CoreLocationDistanceMeasurement();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocationDistanceMeasurement() {
  }

  public void setMeasurementChangedCallback(DistanceListener distanceListener) {
    nativeSetMeasurementChangedCallback(getHandle(), distanceListener);
  }

  public CoreLocationDistanceMeasurement(CorePoint point, CorePoint point2) {
    // Either point, if null, is passed as handle 0.
    handle = nativeCreate(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
  }

  public CoreDistance getDirectDistance() {
    return CoreDistance.fromHandle(nativeGetDirectDistance(getHandle()));
  }

  public CoreDistance getHorizontalDistance() {
    return CoreDistance.fromHandle(nativeGetHorizontalDistance(getHandle()));
  }

  public UnitSystem2 getUnitSystem() {
    // The unit system crosses as an int and is converted through UnitSystem2.fromValue.
    // setUnitSystem sends getValue(), which throws NullPointerException for a null argument.
    return UnitSystem2.fromValue(nativeGetUnitSystem(getHandle()));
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

  public void setUnitSystem(UnitSystem2 unitSystem2) {
    nativeSetUnitSystem(getHandle(), unitSystem2.getValue());
  }
}
