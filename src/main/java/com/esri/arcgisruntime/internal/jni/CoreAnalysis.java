/*
 * Java peer for a native analysis object. It exposes the object's visibility flag and, through
 * LongProvider, an instance id that is cached after the first lookup. dispose, called from
 * finalize, destroys the native object once if the handle is nonzero.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAnalysis implements LongProvider {


	/**
	 * Cached result of nativeGetInstanceId; it stays null until getValue first runs.
	 */
	private volatile Long mInstanceId;

	final private AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Handle to the native peer object.
	 */
	public long handle;

	public static native void nativeDestroy(long handle);

	private static native long nativeGetInstanceId(long handle);

	private static native void nativeSetIsVisible(long handle, boolean isVisible);

	private static native boolean nativeGetIsVisible(long handle);

	private void dispose() {
		// The atomic flag lets only the first call destroy the native object and reset the handle
		// to 0.
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			handle = 0;
		}
	}

	public long getHandle() {
		return handle;
	}


	@Override
	@SuppressWarnings("deprecation")
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreAnalysis.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public Long getValue() {
		// The id is fetched from native code on the first call only; later calls return the cached
		// value.
		if (mInstanceId == null) {
			mInstanceId = nativeGetInstanceId(getHandle());
		}
		return mInstanceId;
	}

	public boolean isVisible() {
		return nativeGetIsVisible(getHandle());
	}

	public void setVisible(boolean visible) {
		nativeSetIsVisible(getHandle(), visible);
	}

}
