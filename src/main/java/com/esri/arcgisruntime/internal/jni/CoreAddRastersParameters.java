/*
 * Java peer for a native add-rasters parameters object: it holds the object's handle and forwards
 * each setter and getter to a static native call. The constructor creates the native object, and
 * finalize frees it through dispose, which destroys it at most once. String getters receive UTF-8
 * bytes from native code and decode them; a null array yields null. The static block initializes
 * the runtime environment before any native method of this class runs.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAddRastersParameters {

	/**
	 * Guards dispose, so the native object is destroyed only on the first call even if dispose is
	 * reached more than once.
	 */
	final private AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Handle to the native peer object.
	 */
	public long handle;

	private static native long nativeCreate();

	public static native void nativeDestroy(long handle);

	private static native void nativeSetMaxPixelSizeFactor(long handle, double maxPixelSizeFactor);

	private static native void nativeSetFilter(long handle, String filter);

	private static native byte[] nativeGetFilter(long handle);

	private static native double nativeGetMaxPixelSizeFactor(long handle);

	private static native void nativeSetMinPixelSizeFactor(long handle, double minPixelSizeFactor);

	private static native void nativeSetInputDirectory(long handle, String inputDirectory);

	private static native void nativeSetInputFile(long handle, String inputFile);

	private static native byte[] nativeGetInputDirectory(long handle);

	private static native byte[] nativeGetInputFile(long handle);

	private static native double nativeGetMinPixelSizeFactor(long handle);

	private static native void nativeSetRasterFunctionTemplateFile(long handle, String rasterFunctionTemplateFile);

	private static native byte[] nativeGetRasterFunctionTemplateFile(long handle);

	public CoreAddRastersParameters() {
		// This instance owns the new handle until dispose destroys it and resets it to 0.
		handle = nativeCreate();
	}

	private void dispose() {
		// compareAndSet flips the flag atomically, so only one caller gets past it and
		// nativeDestroy never receives the same handle twice.
		if (mDisposed.compareAndSet(false, true)) {

			// A zero handle means there is no native object, so there is nothing to destroy.
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			handle = 0;
		}
	}

	public void setMaxPixelSizeFactor(double maxPixelSizeFactor) {
		nativeSetMaxPixelSizeFactor(getHandle(), maxPixelSizeFactor);
	}

	public void setFilter(String filter) {
		nativeSetFilter(getHandle(), filter);
	}

	public String getFilter() {
		// Native code returns the filter as UTF-8 bytes; a null array becomes a null string, not
		// an empty one.
		byte[] arg = nativeGetFilter(getHandle());
		String value = null;
		if (arg != null) {
			try {
				value = new String(arg, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch only turns the checked
				// exception into an ArcGISRuntimeException with a common failure code.
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return value;
	}

	public double getMaxPixelSizeFactor() {
		return nativeGetMaxPixelSizeFactor(getHandle());
	}

	public void setMinPixelSizeFactor(double minPixelSizeFactor) {
		nativeSetMinPixelSizeFactor(getHandle(), minPixelSizeFactor);
	}

	public void setInputDirectory(String inputDirectory) {
		nativeSetInputDirectory(getHandle(), inputDirectory);
	}

	public void setInputFile(String inputFile) {
		nativeSetInputFile(getHandle(), inputFile);
	}

	public String getInputDirectory() {
		// Decoded the same way as getFilter, with null passed through.
		byte[] arg = nativeGetInputDirectory(getHandle());
		String value = null;
		if (arg != null) {
			try {
				value = new String(arg, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return value;
	}

	public void setRasterFunctionTemplateFile(String rasterFunctionTemplateFile) {
		nativeSetRasterFunctionTemplateFile(getHandle(), rasterFunctionTemplateFile);
	}

	public String getInputFile() {
		// Decoded the same way as getFilter, with null passed through.
		byte[] arg = nativeGetInputFile(getHandle());
		String value = null;
		if (arg != null) {
			try {
				value = new String(arg, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return value;
	}

	public double getMinPixelSizeFactor() {
		return nativeGetMinPixelSizeFactor(getHandle());
	}

	public String getRasterFunctionTemplateFile() {
		// Decoded the same way as getFilter, with null passed through.
		byte[] arg = nativeGetRasterFunctionTemplateFile(getHandle());
		String value = null;
		if (arg != null) {
			try {
				value = new String(arg, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return value;
	}

	public long getHandle() {
		return handle;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void finalize() throws Throwable {
		try {
			// Exceptions from dispose are printed rather than rethrown, so super.finalize still
			// runs in the finally block.
			dispose();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreAddRastersParameters.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
}
