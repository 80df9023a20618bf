/*
 * Wraps a native geodetic distance result held by a handle. The Java object carries no values:
 * each getter asks native code for the distance, one of the two azimuths, or their units, using
 * the handle. Instances come from fromHandle, which returns null for handle 0; the public
 * constructor leaves the handle at 0. Finalization releases the native object once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the result of a geodetic calculation.
 */
public class CoreGeodeticDistanceResult {

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed;

	/**
	 * Handle to native object.
	 */
	public long handle;

	public CoreGeodeticDistanceResult() {
		mDisposed = new AtomicBoolean(false);
	}

	/**
	 * Creates a CoreGeodeticDistanceResult wrapper for native object.
	 */
	public static CoreGeodeticDistanceResult fromHandle(long handle) {

		// A 0 handle stands for no result, so null is returned instead of an empty wrapper.
		if (handle != 0L) {
			CoreGeodeticDistanceResult param = new CoreGeodeticDistanceResult();

			if (param.handle != 0L) {
				CoreGeodeticDistanceResult.nativeDestroy(param.handle);
			}

			// The wrapper takes over this handle, and its finalizer will later destroy the native
			// object, so the caller must not destroy it separately.
			param.handle = handle;
			return param;
		} else {
			return null;
		}
	}

	/**
	 * Private destructor that ensures handle is removed.
	 */
	private void dispose() {
		// The first dispose call wins; any later one returns here without touching native code.
		if (!mDisposed.compareAndSet(false, true)) {
			return;
		}

		if (getHandle() != 0) {
			nativeDestroy(getHandle());
		}

		this.handle = 0L;
	}

	/**
	 * Destroys native object.
	 */
	public static native void nativeDestroy(long handle);

	private static native double nativeGetAzimuth1(long handle);

	private static native double nativeGetAzimuth2(long handle);

	private static native double nativeGetDistance(long handle);

	private static native long nativeGetAzimuthUnit(long handle);

	private static native long nativeGetDistanceUnit(long handle);

	public double getAzimuth1() {
		return nativeGetAzimuth1(getHandle());
	}

	public double getAzimuth2() {
		return nativeGetAzimuth2(getHandle());
	}

	public CoreAngularUnit getAzimuthUnit() {
		// Units come back as native handles and are wrapped through the unit classes' fromHandle2
		// factories.
		return CoreAngularUnit.fromHandle2(nativeGetAzimuthUnit(getHandle()));
	}

	public double getDistance() {
		return nativeGetDistance(getHandle());
	}

	public CoreLinearUnit getDistanceUnit() {
		return CoreLinearUnit.fromHandle2(nativeGetDistanceUnit(getHandle()));
	}

	@Override
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			// Errors are reported and swallowed so they do not leave the finalizer.
			System.err.println(
					"Error - exception thrown in finalizer of CoreGeodeticDistanceResult.\n" + e.getMessage());
			e.printStackTrace();

		} finally {
			super.finalize();
		}
	}

	public long getHandle() {
		return this.handle;
	}
}
