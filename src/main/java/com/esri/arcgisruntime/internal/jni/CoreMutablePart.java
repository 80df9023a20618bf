/*
 * Wraps a native mutable geometry part, an editable sequence of points and segments tied to a
 * spatial reference. Each editing and query method forwards to a static native method, passing the
 * raw handle held in nativePointer. Instances come from two places: the spatial-reference
 * constructor creates a new native part, and wrapNative adopts an existing handle. Object
 * arguments are unwrapped to their handles, with null sent as 0, and object results are wrapped
 * through the matching fromHandle factory. The finalizer calls release, which destroys the native
 * part once and zeroes the pointer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePart {

    static {
        // Runs once when the class loads, so the runtime environment is initialized before any
        // constructor or native method of this class is reached.
        ArcGISRuntimeEnvironment.initialize();
    }
    /**
     * Raw address of the native part, where 0 means no part: either the no-argument constructor
     * was used or release has already run. Other wrappers, such as CoreMutablePartCollection, read
     * it through getNativePointer to pass this part to native code.
     */
    public long nativePointer;
    /**
     * Guards release so the native part is destroyed at most once, even if release is reached from
     * more than one thread.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Leaves nativePointer at 0; wrapNative uses this to build an empty shell before storing the
     * handle it adopts.
     */
    public CoreMutablePart() {
    }

    public CoreMutablePart(com.esri.arcgisruntime.internal.jni.CoreSpatialReference spatialReference) {
        // A null spatial reference reaches the native constructor as handle 0.
        nativePointer = nativeCreateWithSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * Returns null for a 0 handle. Otherwise it returns a new wrapper that takes over the handle,
     * and that wrapper's finalizer will destroy it, so the caller must not destroy it separately.
     */
    public static CoreMutablePart wrapNative(long nativePointer) {
        CoreMutablePart result = null;
        if (nativePointer != 0) {
            result = new CoreMutablePart();
            if (result.nativePointer != 0)
                nativeDestroy(result.nativePointer);
            result.nativePointer = nativePointer;
        }
        return result;
    }

    private void release() {
        // compareAndSet lets only the first caller through and later calls do nothing, so the
        // handle is never destroyed twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getNativePointer() != 0)
                nativeDestroy(getNativePointer());
            // Zeroing the pointer makes later getNativePointer calls return 0 rather than the
            // address of a destroyed object.
            nativePointer = 0;
        }
    }

    private static native long nativeGetSpatialReference(long instance);

    private static native long nativeGetPointCount(long instance);

    private static native long nativeGetStartPoint(long instance);

    private static native long nativeGetEndPoint(long instance);

    private static native long nativeGetStartPointIndexFromSegmentIndex(long instance, long index);

    private static native long nativeGetEndPointIndexFromSegmentIndex(long instance, long index);

    private static native long nativeGetSegmentIndexFromStartPointIndex(long instance, long index);

    private static native long nativeGetSegmentIndexFromEndPointIndex(long instance, long index);

    private static native long nativeGetSegmentCount(long instance);

    private static native long nativeGetPoint(long instance, long index);

    private static native long nativeGetSegment(long instance, long index);

    private static native boolean nativeGetHasCurves(long instance);

    private static native boolean nativeGetIsEmpty(long instance);

    private static native long nativeCreateWithSpatialReference(long spatialReference);

    public static native void nativeDestroy(long handle);

    private static native long nativeAddPointXY(long instance, double x, double y);

    private static native long nativeAddPointXYZ(long instance, double x, double y, double z);

    private static native long nativeAddPoint(long instance, long point);

    private static native long nativeAddSegment(long instance, long segment);

    private static native void nativeInsertPointXY(long instance, long index, double x, double y);

    private static native void nativeInsertPointXYZ(long instance, long index, double x, double y, double z);

    private static native void nativeInsertPoint(long instance, long index, long point);

    private static native void nativeInsertSegment(long instance, long index, long segment);

    private static native void nativeRemovePoint(long instance, long index);

    private static native void nativeRemoveSegment(long instance, long index);

    private static native void nativeRemoveAll(long instance);

    private static native void nativeSetPoint(long instance, long index, long point);

    private static native void nativeSetSegment(long instance, long index, long segment);

    /**
     * The index goes straight to native code; no bounds check is made on the Java side, and the
     * same holds for every index-taking method below.
     */
    public void removeSegment(long index) {
        nativeRemoveSegment(getNativePointer(), index);
    }

    /**
     * Maps a point index to the index of the segment that starts at it; the mapping is computed
     * natively, and getSegmentIndexFromEndPointIndex is its counterpart for end points.
     */
    public long getSegmentIndexFromStartPointIndex(long index) {
        return nativeGetSegmentIndexFromStartPointIndex(getNativePointer(), index);
    }

    public void removePoint(long index) {
        nativeRemovePoint(getNativePointer(), index);
    }

    public boolean isEmpty() {
        return nativeGetIsEmpty(getNativePointer());
    }

    /**
     * Each call wraps the freshly returned native handle through CoreSegment.fromHandle.
     */
    public CoreSegment getSegment(long index) {
        return CoreSegment.fromHandle(nativeGetSegment(getNativePointer(), index));
    }

    public void removeAll() {
        nativeRemoveAll(getNativePointer());
    }

    /**
     * Reverse of the point-to-segment mapping: gives the index of the point where the given
     * segment starts.
     */
    public long getStartPointIndexFromSegmentIndex(long index) {
        return nativeGetStartPointIndexFromSegmentIndex(getNativePointer(), index);
    }

    /**
     * The segment is sent by handle, or 0 when null, and the native result is returned unchanged
     * as a long.
     */
    public long addSegment(CoreSegment segment) {
        return nativeAddSegment(getNativePointer(), segment != null ? segment.getHandle() : 0);
    }

    public void insertSegment(long index, CoreSegment segment) {
        nativeInsertSegment(getNativePointer(), index, segment != null ? segment.getHandle() : 0);
    }

    public void setSegment(long index, CoreSegment segment) {
        nativeSetSegment(getNativePointer(), index, segment != null ? segment.getHandle() : 0);
    }

    public long getSegmentCount() {
        return nativeGetSegmentCount(getNativePointer());
    }

    public long getNativePointer() {
        return nativePointer;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getNativePointer()));
    }

    public boolean hasCurves() {
        return nativeGetHasCurves(getNativePointer());
    }

    public CorePoint getPoint(long index) {
        return CorePoint.fromHandle(nativeGetPoint(getNativePointer(), index));
    }

    public CorePoint getEndPoint() {
        return CorePoint.fromHandle(nativeGetEndPoint(getNativePointer()));
    }

    public long getSegmentIndexFromEndPointIndex(long index) {
        return nativeGetSegmentIndexFromEndPointIndex(getNativePointer(), index);
    }

    public long getEndPointIndexFromSegmentIndex(long index) {
        return nativeGetEndPointIndexFromSegmentIndex(getNativePointer(), index);
    }

    /**
     * Adds a point from raw coordinates without building a CorePoint first; addPointXYZ does the
     * same with a z value.
     */
    public long addPointXY(double x, double y) {
        return nativeAddPointXY(getNativePointer(), x, y);
    }

    public CorePoint getStartPoint() {
        return CorePoint.fromHandle(nativeGetStartPoint(getNativePointer()));
    }

    public void insertPointXYZ(long index, double x, double y, double z) {
        nativeInsertPointXYZ(getNativePointer(), index, x, y, z);
    }

    public void insertPoint(long index, CorePoint point) {
        nativeInsertPoint(getNativePointer(), index, point != null ? point.getHandle() : 0);
    }

    public void insertPointXY(long index, double x, double y) {
        nativeInsertPointXY(getNativePointer(), index, x, y);
    }

    public void setPoint(long index, CorePoint point) {
        nativeSetPoint(getNativePointer(), index, point != null ? point.getHandle() : 0);
    }

    public long addPointXYZ(double x, double y, double z) {
        return nativeAddPointXYZ(getNativePointer(), x, y, z);
    }

    public long addPoint(CorePoint point) {
        return nativeAddPoint(getNativePointer(), point != null ? point.getHandle() : 0);
    }

    public long getPointCount() {
        return nativeGetPointCount(getNativePointer());
    }

    /**
     * An exception from release is printed to standard error instead of propagating, and
     * super.finalize still runs in the finally block.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePart.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
