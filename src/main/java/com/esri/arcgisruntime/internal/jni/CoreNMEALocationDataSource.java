/*
 * Wraps a native NMEA location data source that takes raw bytes through pushData and reports
 * satellite changes to a Java ArrayCallback. The constructors pick one of four native create
 * calls, depending on which of receiver spatial reference, output spatial reference and datum
 * transformation are supplied, and store the result in the inherited handle. Satellite updates
 * pass through onSatellitesChanged, which wraps the native array handle and hands it to the weakly
 * held listener. setSatellitesChangedListener, clearSatellitesChangedCallback and the finalizer
 * keep the native callback registration and the Java listener in step.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreNMEALocationDataSource extends com.esri.arcgisruntime.internal.jni.CoreLocationDataSource {

    /**
     * Makes dispose run its cleanup at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Held weakly, so this source does not keep the listener alive; once the listener is
     * collected, updates are disposed instead of delivered.
     */
    private WeakReference<ArrayCallback> mSatellitesChangedCallbackListener;
    /**
     * Native registration handle for the callback, where 0 means no callback is registered.
     */
    private long mSatellitesChangedCallbackHandle;

    /**
     * Releases only the satellite callback registration and leaves the native source handle
     * untouched.
     */
    private void releaseResources() {
        clearSatellitesChangedCallback();
    }

    /**
     * The no-argument constructor already creates a native source, so that fresh handle is
     * destroyed before the given one is stored; a 0 handle yields null.
     */
    public static CoreNMEALocationDataSource wrapNative(long nativePointer) {
        CoreNMEALocationDataSource result = null;
        if (nativePointer != 0) {
            result = new CoreNMEALocationDataSource();
            if (result.handle != 0)
                nativeDestroy(result.handle);
            result.handle = nativePointer;
        }
        return result;
    }

    public CoreNMEALocationDataSource() {
        handle = nativeCreate();
    }

    public CoreNMEALocationDataSource(com.esri.arcgisruntime.internal.jni.CoreSpatialReference receiverSpatialReference) {
        // A null receiver spatial reference becomes handle 0, and the two longer constructors
        // treat their null arguments the same way.
        handle = nativeCreateWithReceiverSpatialReference(receiverSpatialReference != null ? receiverSpatialReference.getHandle() : 0);
    }

    public CoreNMEALocationDataSource(com.esri.arcgisruntime.internal.jni.CoreSpatialReference receiverSpatialReference, com.esri.arcgisruntime.internal.jni.CoreSpatialReference outputSpatialReference) {
        handle = nativeCreateWithOutputSpatialReference(receiverSpatialReference != null ? receiverSpatialReference.getHandle() : 0, outputSpatialReference != null ? outputSpatialReference.getHandle() : 0);
    }

    public CoreNMEALocationDataSource(com.esri.arcgisruntime.internal.jni.CoreSpatialReference receiverSpatialReference, com.esri.arcgisruntime.internal.jni.CoreSpatialReference outputSpatialReference, CoreDatumTransformation datumTransformation) {
        handle = nativeCreateWithDatumTransformation(receiverSpatialReference != null ? receiverSpatialReference.getHandle() : 0, outputSpatialReference != null ? outputSpatialReference.getHandle() : 0, datumTransformation != null ? datumTransformation.getHandle() : 0);
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithReceiverSpatialReference(long nativeReceiverSpatialReference);

    private static native long nativeCreateWithOutputSpatialReference(long nativeReceiverSpatialReference, long nativeOutputSpatialReference);

    private static native long nativeGetReceiverSpatialReference(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native long nativeGetOutputDatumTransformation(long handle);

    private static native long nativeCreateWithDatumTransformation(long nativeReceiverSpatialReference, long nativeOutputSpatialReference, long nativeOutputDatumTransformation);

    private static native long nativeSetSatellitesChangedCallback(long handle, Object listener);

    private static native void nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(long handle, long callbackHandle);

    private static native void nativePushData(long handle, byte[] data);

    public void onSatellitesChanged(long satellites) {
        ArrayCallback callback = null;
        // The array is wrapped first so it can be disposed even when nobody receives it: with a
        // live listener it goes to onArrayResult, and otherwise it is disposed here.
        CoreArray cond = CoreArray.fromHandle(satellites);
        if (mSatellitesChangedCallbackListener != null) {
            callback = mSatellitesChangedCallbackListener.get();
        }
        if (callback != null) {
            callback.onArrayResult(cond);
        } else {
            if (cond != null)
                cond.dispose();
        }
    }

    public void setSatellitesChangedListener(ArrayCallback callback) {
        // Any earlier registration is removed first, so each source has at most one native
        // callback; passing null only clears it.
        clearSatellitesChangedCallback();
        if (callback != null) {
            mSatellitesChangedCallbackListener = new WeakReference<ArrayCallback>(callback);

            // This object, not the callback, is registered natively, and the returned handle is
            // kept so clearSatellitesChangedCallback can remove it later.
            mSatellitesChangedCallbackHandle = nativeSetSatellitesChangedCallback(handle, this);
        }
    }

    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            releaseResources();
        }
    }

    private void clearSatellitesChangedCallback() {
        // Acts only when a registration exists, then zeroes the handle and drops the listener so
        // that a second call does nothing.
        if (mSatellitesChangedCallbackHandle != 0) {
            nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(handle, mSatellitesChangedCallbackHandle);
            mSatellitesChangedCallbackHandle = 0;
            mSatellitesChangedCallbackListener = null;
        }
    }

    public void pushData(byte[] data) {
        // The byte array is passed unchanged to the native source.
        nativePushData(getHandle(), data);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Finalization removes the callback registration; an error is printed, and
            // super.finalize still runs.
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreNMEALocationDataSource.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreDatumTransformation getOutputDatumTransformation() {
        return CoreDatumTransformation.fromHandle(nativeGetOutputDatumTransformation(getHandle()));
    }

    public CoreSpatialReference getReceiverSpatialReference() {
        return CoreSpatialReference.fromHandle(nativeGetReceiverSpatialReference(getHandle()));
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.fromHandle(nativeGetOutputSpatialReference(getHandle()));
    }
}
