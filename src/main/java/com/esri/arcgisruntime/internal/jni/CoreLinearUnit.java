package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native linear unit. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLinearUnit extends CoreUnit {
  private static native long nativeCreate(long areaUnit);
  private static native double nativeConvertFrom(long handle, long linearUnit, double value);
  private static native double nativeConvertTo(long handle, long linearUnit, double value);
  private static native double nativeFromMeters(long handle, double value);
  private static native int nativeGetId(long handle);
  private static native double nativeToMeters(long handle, double value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLinearUnit fromHandle(long handle) {
    CoreLinearUnit value = null;
    if (handle != 0) {
      value = new CoreLinearUnit();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLinearUnit() {
  }

  public CoreLinearUnit(CoreAreaUnit areaUnit) {
    handle = nativeCreate(areaUnit != null ? areaUnit.getHandle() : 0);
  }

  public double convertFrom(CoreLinearUnit linearUnit, double value) {
    return nativeConvertFrom(getHandle(), linearUnit != null ? linearUnit.getHandle() : 0, value);
  }

  public double convertTo(CoreLinearUnit linearUnit, double value) {
    return nativeConvertTo(getHandle(), linearUnit != null ? linearUnit.getHandle() : 0, value);
  }

  public double fromMeters(double value) {
    return nativeFromMeters(getHandle(), value);
  }

  public LinearUnitId2 getId() {
    return LinearUnitId2.fromValue(nativeGetId(getHandle()));
  }

  public double toMeters(double value) {
    return nativeToMeters(getHandle(), value);
  }

  public static CoreLinearUnit fromHandle2(long handle) {
    return fromHandle(handle);
  }


  private static native long nativeCreateWithId(int unitId);

  public CoreLinearUnit(LinearUnitId2 unitId) {
    handle = nativeCreateWithId(unitId != null ? unitId.getValue() : -1);
  }
}
