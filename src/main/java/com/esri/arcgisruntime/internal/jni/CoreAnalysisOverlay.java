/*
 * Java peer for a native analysis overlay. It creates a native handle or adopts an existing one,
 * and exposes visibility and the overlay's analyses as a native vector. Its instance id is cached
 * for LongProvider, and finalize releases the native object once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAnalysisOverlay implements LongProvider {

	private volatile Long mInstanceId;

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

	private static native long nativeGetAnalyses(long handle);

	private static native long nativeGetInstanceId(long handle);

	private static native void nativeSetIsVisible(long handle, boolean isVisible);

	private static native boolean nativeGetIsVisible(long handle);


	/**
	 * Wraps an existing native handle, and a 0 handle gives null. The no-argument constructor has
	 * already called nativeCreate, so that fresh native object is destroyed before the given
	 * handle replaces it, and the instance owns only the adopted one.
	 */
	public static CoreAnalysisOverlay fromHandle(long handle) {
		CoreAnalysisOverlay value = null;
		if (handle != 0) {
			value = new CoreAnalysisOverlay();
			if (value.handle != 0) {
				nativeDestroy(value.handle);
			}
			value.handle = handle;
		}
		return value;
	}

	public CoreAnalysisOverlay() {
		handle = nativeCreate();
	}

	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			handle = 0;
		}
	}

	public CoreVector getAnalyses() {
		// The analyses come back as a native vector handle, which CoreVector.fromHandle wraps.
		return CoreVector.fromHandle(nativeGetAnalyses(getHandle()));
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
			System.err.println("Error - exception thrown in finalizer of CoreAnalysisOverlay.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public Long getValue() {
		// Fetched from native code once, then served from the volatile field.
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
