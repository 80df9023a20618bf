/*
 * Wraps an existing native handle in a GeoprocessingParameterHandle through fromHandle, since the
 * private constructor blocks direct creation.
 */
package com.esri.arcgisruntime.internal.jni;

public class GeoprocessingParameterHandle extends CoreGeoprocessingParameter {

	private GeoprocessingParameterHandle() {
	}

	public static GeoprocessingParameterHandle fromHandle(long handle) {
		GeoprocessingParameterHandle r = null;
		// A zero handle returns null; otherwise the object gets the given handle.
		if (handle != 0L) {
			r = new GeoprocessingParameterHandle();
			if (r.mHandle != 0)
				nativeDestroy(r.mHandle);
			r.mHandle = handle;
		}
		return r;
	}
}
