/*
 * Wraps a native object that holds four text values, a download delta path, an upload delta path,
 * a geodatabase path and a feature service URL, behind a long handle. An instance either adopts a
 * handle made elsewhere through fromHandle, or comes from the no-argument constructor with its
 * handle left at zero. Each getter passes the handle to a native call that returns UTF-8 bytes,
 * and turns them into a String or returns null when the native side returns null. The native
 * object is released at most once, by dispose when finalize runs.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodatabaseDeltaInfo {

	/**
	 * Handle of the native object; zero means there is none, and fromHandle writes it directly
	 * after construction.
	 */
	public long nativeHandle;

	/**
	 * Set from false to true by the first dispose, so nativeDestroy runs at most once per
	 * instance.
	 */
	private final AtomicBoolean mDisposed;

	private static native byte[] nativeGetDownloadDeltaPath(long nativeHandle);

	private static native byte[] nativeGetFeatureServiceURL(long nativeHandle);

	private static native byte[] nativeGetGeodatabasePath(long nativeHandle);

	private static native byte[] nativeGetUploadDeltaPath(long nativeHandle);

	// Wraps an existing native handle; a zero handle yields null.
	public static CoreGeodatabaseDeltaInfo fromHandle(long nativeHandle) {
		CoreGeodatabaseDeltaInfo instance = null;
		if (nativeHandle != 0) {
			instance = new CoreGeodatabaseDeltaInfo();
			// Releases any handle the new instance already holds before it is overwritten, so
			// adopting the given handle does not leave an earlier one behind.
			if (instance.nativeHandle != 0) {
				nativeDestroy(instance.nativeHandle);
			}

			instance.nativeHandle = nativeHandle;
		}

		return instance;
	}

	public static native void nativeDestroy(long nativeHandle);

	private void dispose() {

		// Only the call that wins the switch from false to true reaches nativeDestroy; later calls
		// do nothing.
		if (mDisposed.compareAndSet(false, true)) {

			if (this.getHandle() != 0) {

				nativeDestroy(this.getHandle());
			}

			// Zeroing the handle makes later getters pass 0 to native code, not a handle that was
			// already destroyed.
			this.nativeHandle = 0;
		}
	}

	public String getDownloadDeltaPath() {

		String result;

		byte[] bytes = nativeGetDownloadDeltaPath(this.getHandle());

		if (bytes == null) {
			result = null;
		} else {
			try {
				// UTF-8 is a charset every Java platform must support, so the catch below is not
				// expected to run; if it does, the exception is rethrown as an
				// ArcGISRuntimeException with the COMMONUSERDEFINEDFAILURE code.
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}

		return result;

	}

	public String getFeatureServiceURL() {

		String result;

		byte[] bytes = nativeGetFeatureServiceURL(this.getHandle());

		if (bytes == null) {
			result = null;
		} else {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}

		return result;

	}

	public String getGeodatabasePath() {

		String result;

		byte[] bytes = nativeGetGeodatabasePath(this.getHandle());

		if (bytes == null) {
			result = null;
		} else {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}

		return result;

	}

	public long getHandle() {

		return nativeHandle;
	}

	public String getUploadDeltaPath() {

		String result;

		byte[] bytes = nativeGetUploadDeltaPath(this.getHandle());

		if (bytes == null) {
			result = null;
		} else {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}

		return result;

	}

	@Override
	public void finalize() throws Throwable {

		try {

			this.dispose();
		} catch (Exception exception) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreGeodatabaseDeltaInfo.\n" + exception.getMessage());
			exception.printStackTrace();
		} finally {
			// Runs even when dispose throws, so the superclass finalizer is always called.
			super.finalize();
		}
	}

	public CoreGeodatabaseDeltaInfo() {

		this.mDisposed = new AtomicBoolean(false);
	}

	static {

		// Runs when the class is initialized, so the runtime environment is set up before any
		// native method of this class is called.
		ArcGISRuntimeEnvironment.initialize();
	}
}
