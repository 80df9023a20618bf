package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result of an edit operation on a feature table.
 */

public class CoreFeatureTableEditResult {
	/**
	 * Native handle of the edit result. It is 0 before wrap and after dispose.
	 */
	public long handle;
	/**
	 * Ensures the native object is destroyed at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Creates an instance of the Java class based on a native object
	 * @param h the handle of the native object
	 * @return Object wrapping the native object or null if h is 0
	 */
	public static CoreFeatureTableEditResult wrap(long h) {
		// A zero handle yields null instead of an empty wrapper.
		if (h == 0)
			return null;

		CoreFeatureTableEditResult result = new CoreFeatureTableEditResult();
		if (result.getHandle() != 0)
			result.nativeDestroy(result.handle);
		result.handle = h;

		return result;
	}

	public long getHandle() {
		return handle;
	}

	private void dispose() {
		// Only the first call gets past this check; after it the handle is 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			handle = 0;
		}
	}

	private static native long nativeGetEditResults(long h);
	private static native long nativeGetFeatureTable(long h);

	/**
	 * Destroys a native object and cleans up its resources
	 * @param h the handle of the native object
	 */
	public static native void nativeDestroy(long h);

	/**
	 * Returns the edit results for the edit operation.
	 * @return the edit results for the edit operation
	 */
	public CoreArray getEditResults() {
		CoreArray result = CoreArray.c(nativeGetEditResults(getHandle()));
		return result;
	}

	/**
	 * Returns the relevant feature table for the results of this edit operation.
	 * @return the relevant feature table for the results of this edit operation
	 */
	public CoreFeatureTable getFeatureTable() {
		// Goes through wrapByType, so the table comes back as the subclass matching its native
		// type. A zero handle gives null, and an unlisted type throws
		// UnsupportedOperationException.
		CoreFeatureTable result = CoreFeatureTable.wrapByType(nativeGetFeatureTable(getHandle()));
		return result;
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// An exception from dispose is printed and not rethrown, so super.finalize still runs.
			dispose();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeatureTableEditResult.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
}
