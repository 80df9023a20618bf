/*
 * Wraps a native, mutable envelope builder behind the handle from CoreGeometryBuilder. A builder
 * starts from an existing envelope, from a center with width and height (optionally depth), or
 * from only a spatial reference. The setters and the expand, offset, center and union calls then
 * change the native state in place, and the getters read that current state back. Each operation
 * is a single static native call keyed by the handle, with any geometry argument passed as its
 * handle and null passed as 0.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreEnvelopeBuilder extends CoreGeometryBuilder {

	private CoreEnvelopeBuilder() {
	}

	public CoreEnvelopeBuilder(CoreEnvelope envelope) {
		// Seeded from the given envelope, and a null envelope is sent as handle 0.
		handle = nativeCreateFromEnvelope(envelope != null ? envelope.getHandle() : 0);
	}

	public CoreEnvelopeBuilder(CorePoint center, double width, double height) {
		handle = nativeCreateFromCenterPoint(center != null ? center.getHandle() : 0, width, height);
	}

    public CoreEnvelopeBuilder(CorePoint center, double width, double height, double depth) {
        handle = nativeCreateFromCenterPointAndDepth(center != null ? center.getHandle() : 0, width, height, depth);
    }

	public CoreEnvelopeBuilder(CoreSpatialReference spatialReference) {
		// Starts from only a spatial reference; no bounds are passed at creation.
		handle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
	}

	private static native void nativeCenterAt(long handle, long pointHandle);

	private static native void nativeChangeAspectRatio(long handle, double width, double height);

	private static native long nativeCreateFromCenterPoint(long centerHandle, double width, double height);

    private static native long nativeCreateFromCenterPointAndDepth(long centerHandle, double width, double height, double depth);

	private static native long nativeCreateFromEnvelope(long envelopeHandle);

	private static native long nativeCreateFromSpatialReference(long spatialReferenceHandle);

	private static native void nativeExpand(long handle, double factor);

	private static native void nativeExpandAtAnchor(long handle, long anchorHandle, double factor);

	private static native long nativeGetCenter(long handle);

	private static native double nativeGetDepth(long handle);

	private static native double nativeGetHeight(long handle);

	private static native double nativeGetMMax(long handle);

	private static native double nativeGetMMin(long handle);

	private static native double nativeGetWidth(long handle);

	private static native double nativeGetXMax(long handle);

	private static native double nativeGetXMin(long handle);

	private static native double nativeGetYMax(long handle);

	private static native double nativeGetYMin(long handle);

	private static native double nativeGetZMax(long handle);

	private static native double nativeGetZMin(long handle);

	private static native void nativeOffsetBy(long handle, double offsetX, double offsetY);

	private static native void nativeSetM(long handle, double mMin, double mMax);

	private static native void nativeSetMMax(long handle, double mMax);

	private static native void nativeSetMMin(long handle, double mMin);

	private static native void nativeSetXMax(long handle, double xMax);

	private static native void nativeSetXMin(long handle, double xMin);

	private static native void nativeSetXY(long handle, double xMin, double yMin, double xMax,
			double yMax);

	private static native void nativeSetYMax(long handle, double yMax);

	private static native void nativeSetYMin(long handle, double yMin);

	private static native void nativeSetZ(long handle, double zMin, double zMax);

	private static native void nativeSetZMax(long handle, double zMax);

	private static native void nativeSetZMin(long handle, double zMin);

	private static native void nativeUnionWithEnvelope(long handle, long envelopeHandle);

	private static native void nativeUnionWithPoint(long handle, long pointHandle);

	/**
	 * Adopts an existing native builder handle, and 0 gives null. Any native object left by the
	 * private constructor is destroyed first, so the wrapper owns only the passed handle.
	 */
	public static CoreEnvelopeBuilder fromHandle(long builderHandle) {
		CoreEnvelopeBuilder builder = null;
		if (builderHandle != 0) {
			builder = new CoreEnvelopeBuilder();
			if (builder.handle != 0) {
				nativeDestroy(builder.handle);
			}
			builder.handle = builderHandle;
		}
		return builder;
	}

	public void expand(double factor) {
		// Changes the builder in place by the given factor and returns nothing; the new bounds
		// show up through the getters.
		nativeExpand(getHandle(), factor);
	}

	public void changeAspectRatio(double width, double height) {
		nativeChangeAspectRatio(getHandle(), width, height);
	}

	public void setXY(double xMin, double yMin, double xMax, double yMax) {
		nativeSetXY(getHandle(), xMin, yMin, xMax, yMax);
	}

	public void unionWithEnvelope(CoreEnvelope envelope) {
		// Changes the current bounds in place by a union with the envelope, and a null envelope is
		// sent as handle 0.
		nativeUnionWithEnvelope(getHandle(), envelope != null ? envelope.getHandle() : 0);
	}

	public void centerAt(CorePoint point) {
		nativeCenterAt(getHandle(), point != null ? point.getHandle() : 0);
	}

	public void expandAtAnchor(CorePoint anchor, double factor) {
		// Takes a factor like expand, plus an anchor point passed as its handle (0 for null).
		nativeExpandAtAnchor(getHandle(), anchor != null ? anchor.getHandle() : 0, factor);
	}

	public void setMMax(double mMax) {
		nativeSetMMax(getHandle(), mMax);
	}

	public void offsetBy(double offsetX, double offsetY) {
		// Shifts the builder in place by the x and y offsets; no z offset is taken.
		nativeOffsetBy(getHandle(), offsetX, offsetY);
	}

	public void unionWithPoint(CorePoint point) {
		nativeUnionWithPoint(getHandle(), point != null ? point.getHandle() : 0);
	}

	public void setMMin(double mMin) {
		nativeSetMMin(getHandle(), mMin);
	}

	public void setM(double mMin, double mMax) {
		// Sets both m bounds in one native call, whereas setMMin and setMMax each change one
		// bound.
		nativeSetM(getHandle(), mMin, mMax);
	}

	public void setXMax(double xMax) {
		nativeSetXMax(getHandle(), xMax);
	}

	public void setZ(double zMin, double zMax) {
		// Sets both z bounds together, in the same way setM sets both m bounds.
		nativeSetZ(getHandle(), zMin, zMax);
	}

	public void setXMin(double xMin) {
		nativeSetXMin(getHandle(), xMin);
	}

	public void setYMax(double yMax) {
		nativeSetYMax(getHandle(), yMax);
	}

	public void setYMin(double yMin) {
		nativeSetYMin(getHandle(), yMin);
	}

	public void setZMax(double zMax) {
		nativeSetZMax(getHandle(), zMax);
	}

	public void setZMin(double zMin) {
		nativeSetZMin(getHandle(), zMin);
	}

	public CorePoint getCenter() {
		// Returns the current center as a new CorePoint, read from the native state at call time.
		return CorePoint.fromHandle(nativeGetCenter(getHandle()));
	}

	public double getDepth() {
		return nativeGetDepth(getHandle());
	}

	public double getHeight() {
		return nativeGetHeight(getHandle());
	}

	public double getMMax() {
		return nativeGetMMax(getHandle());
	}

	public double getMMin() {
		return nativeGetMMin(getHandle());
	}

	public double getWidth() {
		return nativeGetWidth(getHandle());
	}

	public double getXMax() {
		return nativeGetXMax(getHandle());
	}

	public double getXMin() {
		return nativeGetXMin(getHandle());
	}

	public double getYMax() {
		return nativeGetYMax(getHandle());
	}

	public double getYMin() {
		return nativeGetYMin(getHandle());
	}

	public double getZMax() {
		return nativeGetZMax(getHandle());
	}

	public double getZMin() {
		return nativeGetZMin(getHandle());
	}

}
