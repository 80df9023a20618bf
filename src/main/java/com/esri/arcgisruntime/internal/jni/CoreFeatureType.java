package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A feature type, with its id, name, domains and templates.
 */

public class CoreFeatureType {
	/**
	 * Native handle of the feature type. It is 0 before wrap assigns one and after dispose.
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
	public static CoreFeatureType wrap(long h) {
		// A zero handle yields null instead of an empty wrapper.
		if (h == 0)
			return null;

		CoreFeatureType result = new CoreFeatureType();
		if (result.getHandle() != 0)
			result.nativeDestroy(result.handle);
		result.handle = h;

		return result;
	}

	public long getHandle() {
		return handle;
	}

	private void dispose() {
		// Only the first call destroys the native object; after it the handle is 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			handle = 0;
		}
	}

	private static native long nativeGetDomains(long h);
	private static native long nativeGetId(long h);
	private static native byte[] nativeGetName(long h);
	private static native long nativeGetTemplates(long h);

	/**
	 * Destroys a native object and cleans up its resources
	 * @param h the handle of the native object
	 */
	public static native void nativeDestroy(long h);

	/**
	 * Returns the field domains of this feature type.
	 * 
	 * @return the collection of field names and domains
	 */
	public CoreDictionary getDomains() {
		CoreDictionary result = CoreDictionary.a(nativeGetDomains(getHandle()));
		return result;
	}

	/**
	 * Returns the id of this feature type.
	 * @return the id of this feature type
	 */
	public CoreElement getId() {
		// The id is returned as a CoreElement, not a number or string, since its kind is decided
		// by the native side.
		CoreElement result = CoreElement.a(nativeGetId(getHandle()));
		return result;
	}

	/**
	 * Returns the name of this feature type.
	 * @return the name of this feature type
	 */
	public String getName() {
		// A null byte array gives a null name. The bytes are decoded as UTF-8.
		final byte[] v = nativeGetName(getHandle());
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
	 * Returns the feature templates of this feature type.
	 * @return the feature templates of this feature type
	 */
	public CoreArray getTemplates() {
		CoreArray result = CoreArray.c(nativeGetTemplates(getHandle()));
		return result;
	}

	@Override
	public void finalize() throws Throwable {
		// An exception from dispose is printed and not rethrown, so super.finalize still runs.
		try {
			dispose();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeatureType.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
}
