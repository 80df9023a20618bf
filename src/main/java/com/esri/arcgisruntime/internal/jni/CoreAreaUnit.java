package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native area unit. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreAreaUnit extends CoreUnit {
  private static native long nativeCreate(long linearUnit);
  private static native double nativeConvertFrom(long handle, long areaUnit, double value);
  private static native double nativeConvertTo(long handle, long areaUnit, double value);
  private static native double nativeFromSquareMeters(long handle, double value);
  private static native int nativeGetUnitId2(long handle);
  private static native double nativeToSquareMeters(long handle, double value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreAreaUnit fromHandle(long handle) {
    CoreAreaUnit value = null;
    if (handle != 0) {
      value = new CoreAreaUnit();
      value.handle = handle;
    }
    return value;
  }

  protected CoreAreaUnit() {
  }

  public CoreAreaUnit(CoreLinearUnit linearUnit) {
    handle = nativeCreate(linearUnit != null ? linearUnit.getHandle() : 0);
  }

  public double convertFrom(CoreAreaUnit areaUnit, double value) {
    return nativeConvertFrom(getHandle(), areaUnit != null ? areaUnit.getHandle() : 0, value);
  }

  public double convertTo(CoreAreaUnit areaUnit, double value) {
    return nativeConvertTo(getHandle(), areaUnit != null ? areaUnit.getHandle() : 0, value);
  }

  public double fromSquareMeters(double value) {
    return nativeFromSquareMeters(getHandle(), value);
  }

  public AreaUnitId2 getUnitId2() {
    return AreaUnitId2.fromValue(nativeGetUnitId2(getHandle()));
  }

  public double toSquareMeters(double value) {
    return nativeToSquareMeters(getHandle(), value);
  }

  public static CoreAreaUnit fromHandle2(long handle) {
    return fromHandle(handle);
  }


  private static native long nativeCreateWithId(int unitId);

  public CoreAreaUnit(AreaUnitId2 unitId) {
    handle = nativeCreateWithId(unitId != null ? unitId.getValue() : -1);
  }
}
