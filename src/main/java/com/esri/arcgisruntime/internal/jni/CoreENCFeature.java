/*
 * Wraps a native ENC feature handle. String getters decode UTF-8 byte arrays returned by native
 * code, and return null when native code returns null. Object getters wrap the returned handles
 * through the matching fromHandle factories. Setters and computeCalloutLocation pass argument
 * handles, sending null arguments as 0. fromHandle adopts an existing native handle. dispose,
 * reached once from finalize, destroys that handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCFeature {

	public long nativeHandle;

	static {
		// Class loading initializes the runtime environment before any native call in this class
		// can happen.
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * A zero handle gives null. Otherwise a fresh wrapper takes over the handle, and its finalizer
	 * will later pass it to nativeDestroy.
	 */
	public static CoreENCFeature fromHandle(long handle) {
		CoreENCFeature result;
		if (handle != 0) {
            result = new CoreENCFeature();
            if (result.nativeHandle != 0) {
                nativeDestroy(result.nativeHandle);
            }
            result.nativeHandle = handle;
        } else {
            result = null;
        }
		return result;
	}

	private static native long nativeComputeCalloutLocation(long nativeHandle, long geometryHandle, long mapViewHandle);

	private static native byte[] nativeGetAcronym(long nativeHandle);

	private static native long nativeGetAttributes(long nativeHandle);

	private static native byte[] nativeGetAttributeDescription(long nativeHandle, String description);

	private static native byte[] nativeGetDescription(long nativeHandle);

	private static native long nativeGetGeometry(long nativeHandle);

	private static native void nativeSetGeometry(long nativeHandle, long geometryHandle);

	public static native void nativeDestroy(long nativeHandle);

	public CorePoint computeCalloutLocation(CorePoint tapLocation, CoreMapView mapView) {
		// Null tapLocation or mapView are sent as handle 0, and the returned handle is wrapped
		// through CorePoint.fromHandle.
		long result = nativeComputeCalloutLocation(getHandle(), tapLocation != null ? tapLocation.getHandle() : 0,
		  mapView != null ? mapView.getHandle() : 0);
		return CorePoint.fromHandle(result);
	}

	/**
	 * Gets description of the feature's attribute.
	 *
	 * @param name name of the attribute as stored within the feature
	 * @return description text for the attribute
	 */
	public String getAttributeDescription(String name) {
		String result;
		// The attribute name goes to native code as a Java String. A null result stays null; any
		// other result is decoded as UTF-8, with an encoding failure rethrown as
		// ArcGISRuntimeException.
		byte[] resultData = nativeGetAttributeDescription(getHandle(), name);
		if (resultData != null) {
			try {
				result = new String(resultData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				  ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		} else {
			result = null;
		}
		return result;
	}

	public void setGeometry(CoreGeometry geometry) {
		// Passing null sends handle 0 for the geometry.
		nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		// compareAndSet means only the first call destroys the handle; later calls find the flag
		// already set and do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (this.getHandle() != 0)
				nativeDestroy(this.getHandle());
			nativeHandle = 0;
		}
	}

	/**
	 * Gets the feature acronym.
	 *
	 * @return acronym of the feature
	 */
	public String getAcronym() {
		String result;
		// Same decoding rule as getAttributeDescription: null stays null, and other bytes become a
		// UTF-8 string.
		byte[] resultData = nativeGetAcronym(getHandle());
		if (resultData != null) {
			try {
				result = new String(resultData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				  ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Gets the feature's attributes.
	 *
	 * @return dictionary of feature's attributes
	 */
	public CoreDictionary getAttributes() {
		long result = nativeGetAttributes(getHandle());
		return CoreDictionary.fromHandle(result);
	}

	/**
	 * Gets the feature's description.
	 *
	 * @return description of the feature
	 */
	public String getDescription() {
		String result;
		byte[] resultData = nativeGetDescription(getHandle());
		if (resultData != null) {
			try {
				result = new String(resultData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				  ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		} else {
			result = null;
		}
		return result;
	}

	public CoreGeometry getGeometry() {
		long result = nativeGetGeometry(getHandle());
		return CoreGeometry.fromHandle(result);
	}

	public long getHandle() {
		return nativeHandle;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void finalize() throws Throwable {
		try {
			// Exceptions from dispose are printed rather than propagated, and super.finalize runs
			// regardless.
			this.dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreENCFeature.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

}
