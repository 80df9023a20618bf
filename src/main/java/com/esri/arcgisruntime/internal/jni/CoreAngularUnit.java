/*
 * Java peer for a native angular unit. It is either created from an AngularUnit id or adopted from
 * an existing handle, and it converts angles to and from radians, and between two units, in native
 * code.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreAngularUnit extends CoreUnit {

	/**
	 * Leaves the handle as the CoreUnit construction sets it; only fromHandle2 uses this
	 * constructor, before adopting a handle.
	 */
	private CoreAngularUnit() {
	}

	/**
	 * Returns null for a 0 handle. Otherwise it destroys any handle the construction already set
	 * and takes ownership of the given one.
	 */
	public static CoreAngularUnit fromHandle2(long handle) {
		CoreAngularUnit value = null;
		if (handle != 0) {
			value = new CoreAngularUnit();
			if (value.handle != 0) {
				nativeDestroy(value.handle);
			}
			value.handle = handle;
		}
		return value;
	}

	private static native long nativeCreate(int unitId);

	private static native double nativeFromRadians(long handle, double angleInRadians);

	private static native int nativeGetAngularUnitId(long handle);

	private static native double nativeConvertFrom(long handle, long angularUnit, double angleInAngularUnit);

	private static native double nativeToRadians(long handle, double angleInAngularUnit);

	private static native double nativeConvertTo(long handle, long angularUnit, double angleInAngularUnit);

	public CoreAngularUnit(AngularUnit unitId) {
		handle = nativeCreate(unitId.getValue());
	}

	public double fromRadians(double angleInRadians) {
		return nativeFromRadians(getHandle(), angleInRadians);
	}

	public double convertFrom(CoreAngularUnit angularUnit, double angleInAngularUnit) {
		// A null unit reaches native code as handle 0.
		return nativeConvertFrom(getHandle(), angularUnit != null ? angularUnit.getHandle() : 0, angleInAngularUnit);
	}

	public double toRadians(double angleInAngularUnit) {
		return nativeToRadians(getHandle(), angleInAngularUnit);
	}

	public double convertTo(CoreAngularUnit angularUnit, double angleInAngularUnit) {
		// A null unit reaches native code as handle 0.
		return nativeConvertTo(getHandle(), angularUnit != null ? angularUnit.getHandle() : 0, angleInAngularUnit);
	}

	public AngularUnit getUnitId2() {
		// The native int id is mapped back to the AngularUnit enum.
		return AngularUnit.fromValue(nativeGetAngularUnitId(getHandle()));
	}

}
