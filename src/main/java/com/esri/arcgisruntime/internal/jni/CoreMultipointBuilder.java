/*
 * Wraps a native multipoint builder that is seeded either from an existing multipoint or from a
 * spatial reference, and reads or replaces its points as a mutable point collection.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMultipointBuilder extends CoreGeometryBuilder {

	private static native long nativeCreateFromMultipoint(long multipoint);

	private static native long nativeCreateFromSpatialReference(long spatialReference);

	private static native long nativeGetPoints(long handle);

	private static native void nativeSetPoints(long handle, long points);

	private CoreMultipointBuilder() {
	}

    public CoreMultipointBuilder(CoreMultipoint multipoint) {
        super();

        // A null multipoint is sent as handle 0.
        long nativeMultipoint = multipoint != null ? multipoint.getHandle() : 0;
        long nativeHandle = nativeCreateFromMultipoint(nativeMultipoint);
        this.handle = nativeHandle;
    }

    public CoreMultipointBuilder(CoreSpatialReference spatialReference) {
        super();

        // A null spatial reference is sent as handle 0.
        long nativeSpatialReference = spatialReference != null ? spatialReference.getHandle() : 0;
        long nativeHandle = nativeCreateFromSpatialReference(nativeSpatialReference);
        this.handle = nativeHandle;
    }

	/**
	 * Adopts an existing native builder, and 0 gives null; any object left by the no-argument
	 * construction is destroyed first.
	 */
	public static CoreMultipointBuilder fromHandle(long handle) {
		CoreMultipointBuilder result = null;

		if (handle != 0) {
			result = new CoreMultipointBuilder();
			if (result.handle != 0) {
				CoreGeometryBuilder.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public void setPoints(CoreMutablePointCollection points) {
		// The collection's native pointer is read with getNativePointer rather than getHandle, and
		// a null collection is sent as 0.
		nativeSetPoints(getHandle(), points != null ? points.getNativePointer() : 0);
	}

	public CoreMutablePointCollection getPoints() {
		long nativeNewValue = nativeGetPoints(getHandle());
		// The returned native pointer is wrapped through wrapNative.
		return CoreMutablePointCollection.wrapNative(nativeNewValue);
	}
}
