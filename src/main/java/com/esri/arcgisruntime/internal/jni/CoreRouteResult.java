/*
 * Wraps a native route-solving result behind a long handle and exposes it for reading only. The
 * directions language comes back as a UTF-8 decoded string. The routes, messages and the point,
 * polygon and polyline barriers each come back as a CoreArray built from a handle returned by
 * native code. The handle is destroyed once, from the finalizer through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteResult {

	/**
	 * Makes sure that only one call to dispose destroys the handle.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long handle;

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Returns null for a zero handle. Otherwise the new wrapper owns the handle and destroys it
	 * when finalized.
	 */
	public static CoreRouteResult fromHandle(long handle) {
		CoreRouteResult object = null;
		if (handle != 0) {
			object = new CoreRouteResult();
			if (object.handle != 0) {
				nativeDestroy(object.handle);
			}
			object.handle = handle;
		}
		return object;
	}

	private void dispose() {
        // Only the first call gets past compareAndSet. Zeroing the handle afterwards makes later
        // getters pass 0.
        if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
            	nativeDestroy(getHandle());
			}
			handle = 0;
        }
	}

	public static native void nativeDestroy(long handle);

	private static native byte[] nativeGetDirectionsLanguage(long handle);
	private static native long nativeGetMessages(long handle);
	private static native long nativeGetPointBarriers(long handle);
	private static native long nativeGetPolygonBarriers(long handle);
	private static native long nativeGetPolylineBarriers(long handle);
	private static native long nativeGetRoutes(long handle);

	public String getDirectionsLanguage() {
		String result = null;
		// Null bytes give a null string. Other bytes are decoded as UTF-8, and an encoding failure
		// is rethrown as ArcGISRuntimeException.
		byte[] utf8 = nativeGetDirectionsLanguage(getHandle());
		if (utf8 != null) {
			try {
			    result = new String(utf8, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			    throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
			        	null, null, e);
			}
		}
		return result;
	}

	public long getHandle() {
		return handle;
	}

	public CoreArray getMessages() {
		return CoreArray.fromHandle(nativeGetMessages(getHandle()));
	}

	public CoreArray getPointBarriers() {
		return CoreArray.fromHandle(nativeGetPointBarriers(getHandle()));
	}

	public CoreArray getPolygonBarriers() {
		return CoreArray.fromHandle(nativeGetPolygonBarriers(getHandle()));
	}

	public CoreArray getPolylineBarriers() {
		return CoreArray.fromHandle(nativeGetPolylineBarriers(getHandle()));
	}

	public CoreArray getRoutes() {
		return CoreArray.fromHandle(nativeGetRoutes(getHandle()));
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Errors from dispose are only printed, and super.finalize runs from finally either
			// way.
			dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreRouteResult.\n"+e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
}
