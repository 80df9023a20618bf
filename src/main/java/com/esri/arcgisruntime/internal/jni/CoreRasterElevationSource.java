/*
 * Wraps a native raster elevation source, created either empty or from a vector of file paths, and
 * reads the file paths and full extent back from the native side. Handle storage, getHandle and
 * nativeDestroy come from CoreElevationSource.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreRasterElevationSource extends CoreElevationSource {
	public CoreRasterElevationSource() {
		handle = nativeCreate();
	}

	public CoreRasterElevationSource(CoreVector filePaths) {
		handle = nativeCreateWithFilePaths(filePaths != null?filePaths.getHandle():0L);
	}

	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRasterElevationSource.
	 */
	public static CoreRasterElevationSource fromHandle10(long handle) {
		CoreRasterElevationSource result = null;
		if (handle != 0) {
			result = new CoreRasterElevationSource();
			// The no-argument constructor has just allocated a native object, so it is destroyed
			// before the given handle is adopted.
			if (result.handle != 0) {
				CoreElevationSource.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public CoreVector getFilePaths() {
		return CoreVector.fromHandle(nativeGetFilePaths(getHandle()));
	}

	public CoreEnvelope getFullExtent() {
		return CoreEnvelope.fromHandle(nativeGetFullExtent(getHandle()));
	}

	private static native long nativeGetFilePaths(long handle);
	private static native long nativeGetFullExtent(long handle);
	private static native long nativeCreateWithFilePaths(long filePathsHandle);
	private static native long nativeCreate();

}
