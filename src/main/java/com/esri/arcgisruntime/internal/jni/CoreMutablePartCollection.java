/*
 * Wraps a native ordered collection of mutable parts that share one spatial reference, forwarding
 * each call to a static native method with the handle in nativePointer. Parts go in and come out
 * as CoreMutablePart wrappers. Arguments are passed by their getNativePointer value, with null
 * sent as 0, and getPart adopts the returned handle through CoreMutablePart.wrapNative. Lifetime
 * follows the part wrapper's pattern: wrapNative adopts a handle, and the finalizer releases it
 * once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePartCollection {

    static {
        ArcGISRuntimeEnvironment.initialize();
    }
    public long nativePointer;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreMutablePartCollection() {
    }

    /**
     * A null spatial reference becomes handle 0 for the native constructor.
     */
    public CoreMutablePartCollection(com.esri.arcgisruntime.internal.jni.CoreSpatialReference spatialReference) {
        nativePointer = nativeCreateWithSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * Returns null for a 0 handle; otherwise the new wrapper takes over the handle and destroys it
     * when finalized.
     */
    public static CoreMutablePartCollection wrapNative(long nativePointer) {
        CoreMutablePartCollection result = null;
        if (nativePointer != 0) {
            result = new CoreMutablePartCollection();
            if (result.nativePointer != 0)
                nativeDestroy(result.nativePointer);
            result.nativePointer = nativePointer;
        }
        return result;
    }

    private void release() {
        // Only the first call to pass compareAndSet destroys the native collection; the pointer is
        // then set to 0.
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

    private static native long nativeAddPart(long instance, long part);

    private static native void nativeInsertPart(long instance, long index, long part);

    private static native long nativeIndexOf(long instance, long part);

    private static native long nativeGetPart(long instance, long index);

    private static native void nativeSetPart(long instance, long index, long part);

    private static native void nativeRemovePart(long instance, long index);

    private static native void nativeRemoveAll(long instance);

    public long addPart(CoreMutablePart part) {
        // Passes the part's raw pointer, so the part must still hold a live handle; a null part is
        // sent as 0.
        return nativeAddPart(getNativePointer(), part != null ? part.getNativePointer() : 0);
    }

    public void insertPart(long index, CoreMutablePart part) {
        nativeInsertPart(getNativePointer(), index, part != null ? part.getNativePointer() : 0);
    }

    public long getNativePointer() {
        return nativePointer;
    }

    public long indexOf(CoreMutablePart part) {
        // The lookup is done natively by the part's handle, and its result is returned as-is, with
        // no Java-side handling of a not-found value.
        return nativeIndexOf(getNativePointer(), part != null ? part.getNativePointer() : 0);
    }

    public CoreMutablePart getPart(long index) {
        // Each call yields a new CoreMutablePart wrapper, or null when the native side returns 0,
        // so two calls for the same index give distinct Java objects that each own their handle.
        return CoreMutablePart.wrapNative(nativeGetPart(getNativePointer(), index));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getNativePointer()));
    }

    public void setPart(long index, CoreMutablePart part) {
        nativeSetPart(getNativePointer(), index, part != null ? part.getNativePointer() : 0);
    }

    public void removePart(long index) {
        nativeRemovePart(getNativePointer(), index);
    }

    public boolean isEmpty() {
        return nativeGetIsEmpty(getNativePointer());
    }

    public long getSize() {
        return nativeGetSize(getNativePointer());
    }

    public void removeAll() {
        nativeRemoveAll(getNativePointer());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // A failure in release is printed to standard error and swallowed, and super.finalize
            // runs regardless.
            release();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePartCollection.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
