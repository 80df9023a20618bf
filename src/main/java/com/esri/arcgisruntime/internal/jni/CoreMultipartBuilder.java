/*
 * Adds points to a native multipart geometry builder, either as coordinates or from an existing
 * point, and exposes its parts as a mutable part collection.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMultipartBuilder extends CoreGeometryBuilder {

	private static native long nativeAddPoint(long handle, long point);

	private static native long nativeAddPointXY(long handle, double x, double y);

	private static native long nativeAddPointXYZ(long handle, double x, double y, double z);

	private static native long nativeGetParts(long handle);

	public long addPointXY(double x, double y) {
		return nativeAddPointXY(getHandle(), x, y);
	}

	public long addPointXYZ(double x, double y, double z) {
		return nativeAddPointXYZ(getHandle(), x, y, z);
	}

	public long addPoint(CorePoint point) {
		// A null point is sent as handle 0, and the long result is passed back from native code
		// unchanged.
		return nativeAddPoint(getHandle(), point != null ? point.getHandle() : 0);
	}

	public CoreMutablePartCollection getParts() {
		long nativeNewValue = nativeGetParts(getHandle());
		// Wraps the native parts handle through wrapNative.
		return CoreMutablePartCollection.wrapNative(nativeNewValue);
	}
}
