package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A feature template, with its name, description, drawing tool and prototype attributes.
 */

public class CoreFeatureTemplate {
	/**
	 * Native handle of the template. It is 0 before wrap assigns one and after dispose.
	 */
	public long handle;
	/**
	 * Ensures nativeDestroy runs at most once for this wrapper.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Runs once when the class is initialized, before any of its native methods can be used.
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Creates an instance of the Java class based on a native object
	 * @param h the handle of the native object
	 * @return Object wrapping the native object or null if h is 0
	 */
	public static CoreFeatureTemplate wrap(long h) {
		// A zero handle yields null, so absent native templates map to null.
		if (h == 0)
			return null;

		CoreFeatureTemplate result = new CoreFeatureTemplate();
		if (result.getHandle() != 0)
			result.nativeDestroy(result.handle);
		// From here the finalizer passes this handle to nativeDestroy.
		result.handle = h;

		return result;
	}

	public long getHandle() {
		return handle;
	}

	/**
	 * Only the first call destroys the native object and sets the handle to 0.
	 */
	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			handle = 0;
		}
	}

	private static native byte[] nativeGetDescription(long h);
	private static native int nativeGetDrawingTool(long h);
	private static native byte[] nativeGetName(long h);
	private static native long nativeGetPrototypeAttributes(long h);

	/**
	 * Destroys a native object and cleans up its resources
	 * @param h the handle of the native object
	 */
	public static native void nativeDestroy(long h);

	/**
	 * Text describing the template
	 * @return text describing the template
	 */
	public String getDescription() {
		// A null byte array gives a null description. The bytes are decoded as UTF-8.
		final byte[] v = nativeGetDescription(getHandle());
		String result = null;
		try {
			if (v != null)
				result = new String(v, "UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			// UTF-8 support is required on every Java platform, so this is not expected to run. If
			// it does, it is rethrown as an ArcGISRuntimeException.
			throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
		}
		return result;
	}

	/**
	 * Returns the drawing tool of this template
	 * @return the drawing tool of this template
	 */
	public DrawingTool getDrawingTool() {
		DrawingTool result = DrawingTool.fromValue(nativeGetDrawingTool(getHandle()));
		return result;
	}

	/**
	 * Name of the template
	 * @return name of the template
	 */
	public String getName() {
		// Same decoding as the description: UTF-8, and null stays null.
		final byte[] v = nativeGetName(getHandle());
		String result = null;
		try {
			if (v != null)
				result = new String(v, "UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
		}
		return result;
	}

	/**
	 * Returns the prototype set of attributes of this template.
	 * @return the prototype set of attributes of this template
	 */
	public CoreDictionary getPrototypeAttributes() {
		CoreDictionary result = CoreDictionary.a(nativeGetPrototypeAttributes(getHandle()));
		return result;
	}

	@Override
	public void finalize() throws Throwable {
		// An exception from dispose is printed and not rethrown, so super.finalize still runs.
		try {
			dispose();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeatureTemplate.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
}
