/*
 * Holds the settings for a geodesic ellipse in a native object: center point, two semi-axis
 * lengths, axis direction with its angular unit, linear unit, maximum point count, maximum segment
 * length and output geometry type. Three constructors create the native object with its defaults,
 * with a center and two axis lengths, or with every value. Each setter and getter passes the
 * handle to native code, turning wrapper objects into handles (null becomes 0) and enums into
 * ints, and turning returned handles and ints back into wrappers and enums. The native object is
 * released at most once, by dispose when finalize runs.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodesicEllipseParameters {

	/**
	 * Handle of the native parameters object, set by one of the constructors and zeroed by
	 * dispose.
	 */
	public long nativeHandle;

	/**
	 * Set where it is declared, so each of the three constructors gets it without repeating the
	 * line.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private static native long nativeCreate();

	/**
	 * The order of these arguments must match the call in the full constructor; the angular unit,
	 * center and linear unit travel as handles and the geometry type as its int value.
	 */
	private static native long nativeCreateWith(double axisDirection, long angularUnitHandle, long centerHandle,
			long linearUnitHandle, long maxPointCount, double maxSegmentLength, int geometryType, double semiAxis1Length,
			double semiAxis2Length);

	private static native long nativeCreateWithCenterAndAxisLengths(long centerHandle, double semiAxis1Length,
			double semiAxis2Length);

	private static native long nativeGetAngularUnit(long nativeHandle);

	private static native double nativeGetAxisDirection(long nativeHandle);

	private static native long nativeGetCenter(long nativeHandle);

	private static native int nativeGetGeometryType(long nativeHandle);

	private static native long nativeGetLinearUnit(long nativeHandle);

	private static native long nativeGetMaxPointCount(long nativeHandle);

	private static native double nativeGetMaxSegmentLength(long nativeHandle);

	private static native double nativeGetSemiAxis1Length(long nativeHandle);

	private static native double nativeGetSemiAxis2Length(long nativeHandle);

	private static native void nativeSetAngularUnit(long nativeHandle, long angularUnitHandle);

	private static native void nativeSetAxisDirection(long nativeHandle, double axisDirection);

	private static native void nativeSetCenter(long nativeHandle, long centerHandle);

	private static native void nativeSetGeometryType(long nativeHandle, int geometryType);

	private static native void nativeSetLinearUnit(long nativeHandle, long linearUnitHandle);

	private static native void nativeSetMaxPointCount(long nativeHandle, long maxPointCount);

	private static native void nativeSetMaxSegmentLength(long nativeHandle, double maxSegmentLength);

	private static native void nativeSetSemiAxis1Length(long nativeHandle, double semiAxis1Length);

	private static native void nativeSetSemiAxis2Length(long nativeHandle, double semiAxis2Length);

	public static native void nativeDestroy(long nativeHandle);

	private void dispose() {

		// The first call wins the compare-and-set and destroys the native object; the handle is
		// then zeroed so later calls pass 0.
		if (mDisposed.compareAndSet(false, true)) {

			if (this.getHandle() != 0) {

				nativeDestroy(this.getHandle());
			}

			this.nativeHandle = 0;
		}
	}

	public void setAxisDirection(double dDirection) {

		nativeSetAxisDirection(this.getHandle(), dDirection);
	}

	public void setMaxPointCount(long nCount) {

		nativeSetMaxPointCount(this.getHandle(), nCount);
	}

	public void setAngularUnit(CoreAngularUnit coreAngularUnit) {

		// A null unit is passed as handle 0.
		nativeSetAngularUnit(this.getHandle(), (coreAngularUnit != null) ? coreAngularUnit.getHandle() : 0);
	}

	public void setLinearUnit(CoreLinearUnit coreLinearUnit) {

		nativeSetLinearUnit(this.getHandle(), (coreLinearUnit != null) ? coreLinearUnit.getHandle() : 0);
	}

	public CoreAngularUnit getAngularUnit() {

		// The returned handle is wrapped with CoreAngularUnit.fromHandle2; the other getters use
		// fromHandle.
		return CoreAngularUnit.fromHandle2(nativeGetAngularUnit(getHandle()));
	}

	public void setCenter(CorePoint center) {

		nativeSetCenter(this.getHandle(), center != null ? center.getHandle() : 0);
	}

	public void setGeometryType(GeometryType2 nativeValue) {

		// getValue is called on the argument, so a null geometry type throws NullPointerException
		// before native code is reached.
		nativeSetGeometryType(this.getHandle(), nativeValue.getValue());
	}

	public void setMaxSegmentLength(double dSegment) {

		nativeSetMaxSegmentLength(this.getHandle(), dSegment);
	}

	public void setSemiAxis1Length(double semiAxis1Length) {

		nativeSetSemiAxis1Length(this.getHandle(), semiAxis1Length);
	}

	public void setSemiAxis2Length(double semiAxis2Length) {

		nativeSetSemiAxis2Length(this.getHandle(), semiAxis2Length);
	}

	public double getAxisDirection() {

		return nativeGetAxisDirection(this.getHandle());
	}

	public CorePoint getCenter() {

		// Each call wraps the handle native code returns in a new CorePoint.
		return CorePoint.fromHandle(nativeGetCenter(getHandle()));
	}

	public GeometryType2 getGeometryType() {

		// The stored int is mapped back to its GeometryType2 through fromValue, the reverse of
		// setGeometryType.
		return GeometryType2.fromValue(nativeGetGeometryType(getHandle()));
	}

	public long getHandle() {

		return nativeHandle;
	}

	@Override
	public void finalize() throws Throwable {

		try {

			this.dispose();
		} catch (Exception exception) {
			System.err.println("Error - exception thrown in finalizer of CoreGeodesicEllipseParameters.\n"
					+ exception.getMessage());
			exception.printStackTrace();
		} finally {
			// Called in finally, so the superclass finalizer runs even when dispose throws.
			super.finalize();
		}
	}

	public CoreLinearUnit getLinearUnit() {

		return CoreLinearUnit.fromHandle(nativeGetLinearUnit(getHandle()));
	}

	public long getMaxPointCount() {

		return nativeGetMaxPointCount(this.getHandle());
	}

	public double getMaxSegmentLength() {

		return nativeGetMaxSegmentLength(this.getHandle());
	}

	public double getSemiAxis1Length() {

		return nativeGetSemiAxis1Length(this.getHandle());
	}

	public double getSemiAxis2Length() {

		return nativeGetSemiAxis2Length(this.getHandle());
	}

	public CoreGeodesicEllipseParameters(CorePoint center, double semiAxis1Length, double semiAxis2Length) {

		// A null center is passed as handle 0; the two lengths are passed unchanged.
		this.nativeHandle = nativeCreateWithCenterAndAxisLengths(center != null ? center.getHandle() : 0,
				semiAxis1Length, semiAxis2Length);
	}

	public CoreGeodesicEllipseParameters() {

		this.nativeHandle = nativeCreate();
	}

	public CoreGeodesicEllipseParameters(double axisDirection, CoreAngularUnit angularUnit, CorePoint center,
			CoreLinearUnit linearUnit, long maxPointCount, double maxSegmentLength, GeometryType2 nativeValue,
			double semiAxis1Length, double semiAxis2Length) {

		// The null unit and center arguments become handle 0, but the geometry type is
		// dereferenced, so a null value throws NullPointerException and no native object is
		// created.
		this.nativeHandle = nativeCreateWith(axisDirection, angularUnit != null ? angularUnit.getHandle() : 0,
				center != null ? center.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0,
				maxPointCount, maxSegmentLength, nativeValue.getValue(), semiAxis1Length, semiAxis2Length);
	}

	static {

		// Makes sure the runtime environment is set up before any native method of this class
		// runs.
		ArcGISRuntimeEnvironment.initialize();
	}
}
