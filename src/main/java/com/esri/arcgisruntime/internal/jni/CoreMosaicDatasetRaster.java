/*
 * Wraps a native mosaic dataset raster. It is opened either from a database path and a name, or
 * through static factories that create one in a geodatabase or at a database path with a spatial
 * reference. The factories route the native result through fromHandle, so a 0 from native code
 * comes back as null. Null wrapper arguments are passed down as handle 0. Static helpers also list
 * the dataset names in a database and remove a named dataset, and addRasters starts a task that
 * adds rasters.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMosaicDatasetRaster extends CoreRaster {

	private static native long nativeCreateFromDatabasePathAndName(String path, String name);

	private static native long nativeGetNames(String databasePath);

	private static native long nativeCreateWithDatabasePathAndName(String path, String name, long spatialRef);

	private static native long nativeCreateWithGeodatabaseAndName(long geodatabase, String name, long spatialRef);

	private static native long nativeAddRasters(long handle, long parameters);

	private static native void nativeRemove(long geodatabase, String name);

	private CoreMosaicDatasetRaster() {
	}

	public CoreMosaicDatasetRaster(String path, String name) {
		super();

		long handle = nativeCreateFromDatabasePathAndName(path, name);
		this.handle = handle;
	}

	public static CoreArray getNames(String databasePath) {

		long nativeArrayPtr = nativeGetNames(databasePath);
		// The native array of names is returned wrapped in a CoreArray.
		CoreArray result = CoreArray.fromHandle(nativeArrayPtr);
		return result;
	}

	public static CoreMosaicDatasetRaster createWithGeodatabaseAndName(CoreGeodatabase geodatabase, String name, CoreSpatialReference spatialRef) {

		// A null geodatabase or spatial reference becomes handle 0, and native code decides how 0
		// is handled.
		long nativeGeodatabasePtr = geodatabase != null ? geodatabase.getHandle() : 0;
		long nativeSpatialRefPtr = spatialRef != null ? spatialRef.getHandle() : 0;

		long nativeMosaicDatasetRasterPtr = nativeCreateWithGeodatabaseAndName(nativeGeodatabasePtr, name, nativeSpatialRefPtr);
		CoreMosaicDatasetRaster result = fromHandle(nativeMosaicDatasetRasterPtr);

		return result;
	}

	public static CoreMosaicDatasetRaster createWithDatabasePathAndName(String databasePath, String name, CoreSpatialReference spatialRef) {

		long nativeSpatialRefPtr = spatialRef != null ? spatialRef.getHandle() : 0;

		long nativeMosaicDatasetRasterPtr = nativeCreateWithDatabasePathAndName(databasePath, name, nativeSpatialRefPtr);
		CoreMosaicDatasetRaster result = fromHandle(nativeMosaicDatasetRasterPtr);

		return result;
	}

	public static void remove(CoreGeodatabase geodatabase, String name) {

		long geodatabaseHandle = geodatabase != null ? geodatabase.getHandle() : 0;
		// A null geodatabase is sent as handle 0.
		nativeRemove(geodatabaseHandle, name);
	}

	/**
	 * Adopts a native handle after destroying any object the no-argument construction left, and 0
	 * yields null.
	 */
	public static CoreMosaicDatasetRaster fromHandle(long handle) {
		CoreMosaicDatasetRaster result = null;

		if (handle != 0) {
			result = new CoreMosaicDatasetRaster();
			if (result.handle != 0) {
				CoreRaster.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public CoreTask addRasters(CoreAddRastersParameters addRastersParams) {
		// The native work comes back wrapped as a CoreTask, and null parameters are sent as 0.
		long nativeTaskPtr = nativeAddRasters(getHandle(), addRastersParams != null ? addRastersParams.getHandle() : 0);
		CoreTask result = CoreTask.fromHandle(nativeTaskPtr);
		return result;
	}
}
