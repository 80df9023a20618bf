/*
 * Wraps a native geoprocessing linear-unit parameter pairing a distance with a unit. The unit can
 * be given at construction or read either as a CoreLinearUnit handle or as a
 * GeoprocessingLinearUnits enum value converted through getValue and fromValue, and several
 * constructors cover each combination.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing linear unit.
 */
public class CoreGeoprocessingLinearUnit extends CoreGeoprocessingParameter {
  private static native long nativeCreate(double value);
  private static native long nativeCreate(double value, long linearUnit);
  private static native double nativeGetDistance(long handle);
  private static native long nativeGetLinearUnit(long handle);
  private static native long nativeGetUnit(long handle);
  private static native void nativeSetDistance(long handle, double value);
  private static native long nativeCreate();
  private static native void nativeSetUnit(long handle, int geoprocessingLinearUnits);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingLinearUnit fromHandle(long handle) {
    CoreGeoprocessingLinearUnit value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingLinearUnit(handle, true);
    }
    return value;
  }

  /**
   * Adopts an existing handle without a native create call, for use by fromHandle.
   */
  private CoreGeoprocessingLinearUnit(long handle, boolean wrap) {
    mHandle = handle;
  }

  public CoreGeoprocessingLinearUnit(double value) {
    mHandle = nativeCreate(value);
  }

  public CoreGeoprocessingLinearUnit(double value, CoreLinearUnit linearUnit) {
    mHandle = nativeCreate(value, linearUnit != null ? linearUnit.getHandle() : 0);
  }

  public double getDistance() {
    return nativeGetDistance(getHandle());
  }

  public CoreLinearUnit getLinearUnit() {
    return CoreLinearUnit.fromHandle(nativeGetLinearUnit(getHandle()));
  }

  /**
   * The native call returns a long that is narrowed to int before the enum lookup.
   */
  public GeoprocessingLinearUnits getUnit() {
    return GeoprocessingLinearUnits.fromValue((int) nativeGetUnit(getHandle()));
  }

  public void setDistance(double value) {
    nativeSetDistance(getHandle(), value);
  }

  public CoreGeoprocessingLinearUnit() {
    mHandle = nativeCreate();
  }

  /**
   * Unlike the constructors, this calls getValue without a null check, so a null argument throws
   * NullPointerException.
   */
  public void setUnit(GeoprocessingLinearUnits geoprocessingLinearUnits) {
    nativeSetUnit(getHandle(), geoprocessingLinearUnits.getValue());
  }


  private static native long nativeCreateWithUnitId(double value, int unitId);

  private static native long nativeCreateWithUnit(double value, int unit);

  /**
   * A null unitId is sent as -1 instead of an enum value; the constructor below does the same for
   * a null unit.
   */
  public CoreGeoprocessingLinearUnit(double value, LinearUnitId2 unitId) {
    mHandle = nativeCreateWithUnitId(value, unitId != null ? unitId.getValue() : -1);
  }

  public CoreGeoprocessingLinearUnit(double value, GeoprocessingLinearUnits unit) {
    mHandle = nativeCreateWithUnit(value, unit != null ? unit.getValue() : -1);
  }
}
