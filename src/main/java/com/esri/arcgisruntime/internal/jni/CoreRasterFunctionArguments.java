/*
 * Wraps a native set of raster function arguments: named string values are set through setArgument
 * and named rasters through setRaster, and the names of each kind are read back as CoreArray
 * wrappers. The constructor allocates a native object, fromHandle adopts an existing one, and
 * finalize releases it at most once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunctionArguments {
	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRasterFunctionArguments.
	 */
	public static CoreRasterFunctionArguments fromHandle(long handle) {
		CoreRasterFunctionArguments result = null;
		if (handle != 0) {
			result = new CoreRasterFunctionArguments();
			// The constructor has already allocated a native object, so it is destroyed here
			// before the supplied handle replaces it; otherwise it would never be released.
			if (result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public CoreRasterFunctionArguments() {
		// create internal C++ instance of this class
		handle = nativeCreate();
	}

	@Override
	public void finalize() throws Throwable	{
		try {
			dispose();
		} catch (Exception e){
			System.err.println("Error - exception thrown in finalizer of " +
					"CoreRasterFunctionArguments." +"\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		// Only the first dispose gets through, and later calls leave the already zeroed handle
		// alone.
		if (mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
	}

	// wrapped instance.
	public long handle;

	public void setRaster(String name, CoreRaster raster) {
		// A null raster is sent as handle 0.
		nativeSetRaster(this.getHandle(), name, raster != null?raster.getHandle():0L);
	}

	public void setArgument(String name, String value) {
		nativeSetArgument(this.getHandle(), name, value);
	}

	public CoreArray getArgumentNames() {
		// Returns null when the native side reports handle 0.
		return CoreArray.fromHandle(nativeGetArgumentNames(this.getHandle()));
	}

	public long getHandle() {
		return this.handle;
	}

	public CoreArray getRasterNames() {
		return CoreArray.fromHandle(nativeGetRasterNames(this.getHandle()));
	}

	public static native void nativeDestroy(long handle);
	private static native void nativeSetRaster(long handle, String name, long rasterHandle);
	private static native void nativeSetArgument(long handle, String name, String value);
	private static native long nativeGetArgumentNames(long handle);
	private static native long nativeGetRasterNames(long handle);
	private static native long nativeCreate();
}
