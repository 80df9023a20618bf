/*
 * Wraps a native multipoint geometry and exposes its points as an immutable point collection.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMultipoint extends CoreGeometry {

	private static native long nativeGetPoints(long handle);

	private CoreMultipoint() {
	}

    /**
     * 0 gives null; otherwise any native object left by the no-argument construction is destroyed
     * and replaced by the given handle.
     */
    public static CoreMultipoint fromHandle(long handle) {
        CoreMultipoint result = null;

        if (handle != 0) {
            result = new CoreMultipoint();
            if (result.handle != 0) {
                CoreGeometry.nativeDestroy(result.handle);
            }
            result.handle = handle;
        }
        return result;
    }

	public CoreImmutablePointCollection getPoints() {
		long nativeNewValue = nativeGetPoints(getHandle());
		return CoreImmutablePointCollection.fromNative(nativeNewValue);
	}
}
