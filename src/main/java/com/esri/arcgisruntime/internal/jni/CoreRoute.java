/*
 * Wraps one native route object behind a long handle and exposes its properties for reading only.
 * Each getter passes the current handle to a static native method. The result is returned as a
 * primitive, decoded from UTF-8 bytes into a String, or built into another wrapper from the handle
 * or pointer that comes back. The native object is released once, from the finalizer through
 * dispose, and after that the handle reads as 0.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRoute {

	/**
	 * Guards dispose so nativeDestroy runs at most once, even if dispose is reached twice or from
	 * two threads at once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * The native handle owned by this wrapper. It is 0 after dispose has run.
     */
    public long handle;

	static {
		// Runs when the class is first initialized, so it happens before any of the native methods
		// below can be called.
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Returns null for a zero handle. Otherwise the new wrapper takes the handle and destroys it
	 * when it is finalized.
	 */
	public static CoreRoute fromHandle(long handle) {
		CoreRoute object = null;
		if (handle != 0) {
			object = new CoreRoute();
			if (object.handle != 0) {
				nativeDestroy(object.handle);
			}
			object.handle = handle;
		}
		return object;
	}

	private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
            	nativeDestroy(getHandle());
			}
			// Zeroing the handle makes later getters pass 0 to native code instead of a handle
			// that has already been destroyed.
			handle = 0;
        }
	}

	public static native void nativeDestroy(long handle);

	private static native double nativeGetCost(long handle,String attributeName);
	private static native long nativeGetDirectionManeuvers(long handle);
	private static native long nativeGetEndTime(long handle);
	private static native double nativeGetEndTimeShift(long handle);
	private static native long nativeGetRouteGeometry(long handle);
	private static native byte[] nativeGetRouteName(long handle);
	private static native long nativeGetStartTime(long handle);
	private static native double nativeGetStartTimeShift(long handle);
	private static native long nativeGetStops(long handle);
	private static native double nativeGetTotalLength(long handle);
	private static native double nativeGetTotalTime(long handle);
	private static native double nativeGetTravelTime(long handle);
	private static native double nativeGetViolationTime(long handle);
	private static native double nativeGetWaitTime(long handle);

	/**
	 * The attribute name is passed through unchanged, and native code chooses which accumulated
	 * cost to return.
	 */
	public double getCost(String attributeName) {
		return nativeGetCost(getHandle(),attributeName);
	}

	public CoreArray getDirectionManeuvers() {
		return CoreArray.fromHandle(nativeGetDirectionManeuvers(getHandle()));
	}

	public CoreDateTime getEndTime() {
		return CoreDateTime.fromHandle(nativeGetEndTime(getHandle()));
	}

	public double getEndTimeShift() {
		return nativeGetEndTimeShift(getHandle());
	}

	public long getHandle() {
		return handle;
	}

	public Multipart2 getRouteGeometry() {
		return Multipart2.fromPointer(nativeGetRouteGeometry(getHandle()));
	}

	public String getRouteName() {
		String result = null;
		// A null array yields a null name. Any other array is decoded as UTF-8.
		byte[] utf8 = nativeGetRouteName(getHandle());
		if (utf8 != null) {
			try {
			    result = new String(utf8, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			    // The checked encoding exception is rethrown as ArcGISRuntimeException, so
			    // getRouteName needs no throws clause.
			    throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
			        	null, null, e);
			}
		}
		return result;
	}

	public CoreDateTime getStartTime() {
		return CoreDateTime.fromHandle(nativeGetStartTime(getHandle()));
	}

	public double getStartTimeShift() {
		return nativeGetStartTimeShift(getHandle());
	}

	public CoreArray getStops() {
		return CoreArray.fromHandle(nativeGetStops(getHandle()));
	}

	public double getTotalLength() {
		return nativeGetTotalLength(getHandle());
	}

	public double getTotalTime() {
		return nativeGetTotalTime(getHandle());
	}

	public double getTravelTime() {
		return nativeGetTravelTime(getHandle());
	}

	public double getViolationTime() {
		return nativeGetViolationTime(getHandle());
	}

	public double getWaitTime() {
		return nativeGetWaitTime(getHandle());
	}

	@Override
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreRoute.\n"+e.getMessage());
			e.printStackTrace();
		} finally {
			// Sits in finally so the superclass finalizer runs even when dispose throws.
			super.finalize();
		}
	}
}
