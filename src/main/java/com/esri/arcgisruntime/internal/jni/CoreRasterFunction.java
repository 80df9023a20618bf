/*
 * Wraps a native raster function that is created from a path, parsed from JSON or adopted from an
 * existing handle. Its arguments are exposed as a CoreRasterFunctionArguments wrapper. The native
 * object is released at most once through finalize and dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunction {
	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRasterFunction.
	 */
	public static CoreRasterFunction fromHandle(long handle) {
		CoreRasterFunction result = null;
		if (handle != 0) {
			result = new CoreRasterFunction();
			if (result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	/**
	 * Leaves handle 0, so fromHandle has no native object to destroy before adopting one.
	 */
	public CoreRasterFunction() {
	}

	public CoreRasterFunction(String path) {
		this.handle = nativeCreateWithPath(path);
	}

	public static CoreRasterFunction fromJson(String json) {
		// Returns null when the native parser yields handle 0, because fromHandle maps 0 to null.
		return fromHandle(nativeFromJSON(json));
	}

	@Override
	public void finalize() throws Throwable	{
		try {
			dispose();
		} catch (Exception e){
			System.err.println("Error - exception thrown in finalizer of CoreRasterFunction." +"\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
	}

	// wrapped instance.
	public long handle;

	public CoreRasterFunctionArguments getArguments() {
		// Each call wraps the native result in a new wrapper, and a 0 handle gives null.
		return CoreRasterFunctionArguments.fromHandle(nativeGetArguments(this.getHandle()));
	}

	public long getHandle() {
		return this.handle;
	}

	public static native void nativeDestroy(long handle);
	private static native long nativeFromJSON(String json);
	private static native long nativeGetArguments(long handle);
	private static native long nativeCreateWithPath(String path);
}
