/*
 * Wraps a native mutable collection of points in one spatial reference; each public method other
 * than getNativePointer calls a static native method on the handle in nativePointer. Points can be
 * added or inserted from raw X/Y or X/Y/Z values or from CorePoint handles. Points from another
 * whole collection can also be appended, whether that collection is immutable or mutable. Object
 * arguments travel as handles with null mapped to 0, and returned points and spatial references
 * are wrapped through fromHandle. A single-shot release in the finalizer frees the native
 * collection.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePointCollection {

    static {
        ArcGISRuntimeEnvironment.initialize();
    }
    /**
     * Native collection address: 0 before a handle is created or adopted, and again after release.
     */
    public long nativePointer;
    /**
     * Ensures release destroys the native collection no more than once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreMutablePointCollection() {
    }

    public CoreMutablePointCollection(CoreSpatialReference spatialReference) {
        // A null spatial reference is passed to the native constructor as 0.
        nativePointer = nativeCreateWithSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * Returns null for 0; otherwise the returned wrapper owns the handle and destroys it on
     * finalization.
     */
    public static CoreMutablePointCollection wrapNative(long nativePointer) {
        CoreMutablePointCollection result = null;
        if (nativePointer != 0) {
            result = new CoreMutablePointCollection();
            if (result.nativePointer != 0)
                nativeDestroy(result.nativePointer);
            result.nativePointer = nativePointer;
        }
        return result;
    }

    private void release() {
        // The first caller to pass compareAndSet destroys the handle, and zeroing the field
        // afterwards keeps a stale address from being reused.
        if (mDisposed.compareAndSet(false, true)) {
            if (getNativePointer() != 0)
                nativeDestroy(getNativePointer());
            nativePointer = 0;
        }
    }

    private static native long nativeGetSpatialReference(long instance);

    private static native long nativeGetSize(long instance);

    private static native boolean nativeGetIsEmpty(long instance);

    private static native long nativeCreateWithSpatialReference(long spatialReference);

    public static native void nativeDestroy(long handle);

    private static native long nativeAddPointXY(long instance, double x, double y);

    private static native long nativeAddPointXYZ(long instance, double x, double y, double z);

    private static native long nativeAddPoint(long instance, long pt);

    private static native void nativeInsertPointXY(long instance, long index, double x, double y);

    private static native void nativeInsertPointXYZ(long instance, long index, double x, double y, double z);

    private static native void nativeInsertPoint(long instance, long index, long pt);

    private static native void nativeAddPointsFromImmutable(long instance, long collection);

    private static native void nativeAddPoints(long instance, long collection);

    private static native long nativeIndexOf(long instance, long pt);

    private static native long nativeGetPoint(long instance, long index);

    private static native void nativeSetPoint(long instance, long index, long pt);

    private static native void nativeRemovePoint(long instance, long index);

    private static native void nativeRemoveAll(long instance);

    /**
     * Returns the native result as a long without creating a CorePoint.
     */
    public long addPointXY(double x, double y) {
        return nativeAddPointXY(getNativePointer(), x, y);
    }

    public long addPointXYZ(double x, double y, double z) {
        return nativeAddPointXYZ(getNativePointer(), x, y, z);
    }

    public long addPoint(CorePoint pt) {
        return nativeAddPoint(getNativePointer(), pt != null ? pt.getHandle() : 0);
    }

    /**
     * The index is handed to native code unchecked; range handling is left to the native side.
     */
    public void insertPointXY(long index, double x, double y) {
        nativeInsertPointXY(getNativePointer(), index, x, y);
    }

    public void insertPointXYZ(long index, double x, double y, double z) {
        nativeInsertPointXYZ(getNativePointer(), index, x, y, z);
    }

    public void insertPoint(long index, CorePoint pt) {
        nativeInsertPoint(getNativePointer(), index, pt != null ? pt.getHandle() : 0);
    }

    /**
     * Appends from an immutable collection, reached through getHandle, while addPoints below takes
     * a mutable one through getNativePointer; null becomes 0 in both.
     */
    public void addPointsFromImmutable(CoreImmutablePointCollection collection) {
        nativeAddPointsFromImmutable(getNativePointer(), collection != null ? collection.getHandle() : 0);
    }

    public void addPoints(CoreMutablePointCollection collection) {
        nativeAddPoints(getNativePointer(), collection != null ? collection.getNativePointer() : 0);
    }

    public long getNativePointer() {
        return nativePointer;
    }

    /**
     * Looks the point up by its handle, sending 0 for null, and returns the native result
     * unchanged.
     */
    public long indexOf(CorePoint pt) {
        return nativeIndexOf(getNativePointer(), pt != null ? pt.getHandle() : 0);
    }

    /**
     * Wraps the returned handle through CorePoint.fromHandle, so each call gives a new wrapper.
     */
    public CorePoint getPoint(long index) {
        return CorePoint.fromHandle(nativeGetPoint(getNativePointer(), index));
    }

    public void setPoint(long index, CorePoint pt) {
        nativeSetPoint(getNativePointer(), index, pt != null ? pt.getHandle() : 0);
    }

    public void removePoint(long index) {
        nativeRemovePoint(getNativePointer(), index);
    }

    public boolean isEmpty() {
        return nativeGetIsEmpty(getNativePointer());
    }

    public long getSize() {
        return nativeGetSize(getNativePointer());
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getNativePointer()));
    }

    public void removeAll() {
        nativeRemoveAll(getNativePointer());
    }

    @Override
    public void finalize() throws Throwable {
        // Errors from release are logged to standard error instead of escaping the finalizer, and
        // super.finalize always runs.
        try {
            release();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePointCollection.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
