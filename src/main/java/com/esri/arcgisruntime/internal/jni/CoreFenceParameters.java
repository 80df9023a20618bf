/*
 * Base wrapper for native fence parameters. It holds a native handle and destroys it at most once
 * when the object is finalized. It also turns raw handles into the matching Java subclass: both
 * fromHandle and fromGeoElement return a feature, graphic or graphics overlay parameters object,
 * chosen by the type the native object reports.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parameters for a fence
 */
public class CoreFenceParameters {

    /**
     * Set by the first dispose call so the native object is destroyed no more than once, even if
     * dispose runs from more than one thread.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long nativeHandle;

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Asks native code for the handle's object type and delegates to that subclass's fromHandle. A
     * type outside the three listed cases throws UnsupportedOperationException, and handle 0
     * yields null.
     */
    public static CoreFenceParameters fromHandle(long nativeHandle) {
        CoreFenceParameters that = null;
        if (nativeHandle != 0) {
            CoreFenceParametersType objectType =
                    CoreFenceParametersType.fromValue(nativeGetObjectType(nativeHandle));
            switch (objectType) {
                case FEATUREFENCEPARAMETERS:
                    that = CoreFeatureFenceParameters.fromHandle(nativeHandle);
                    break;
                case GRAPHICFENCEPARAMETERS:
                    that = CoreGraphicFenceParameters.fromHandle(nativeHandle);
                    break;
                case GRAPHICSOVERLAYFENCEPARAMETERS:
                    that = CoreGraphicsOverlayFenceParameters.fromHandle(nativeHandle);
                    break;
                default:
                    throw new UnsupportedOperationException(
                            "Unable to create Java wrapper for handle of type: " + objectType.toString());
            }
        }
        return that;
    }

    public static CoreFenceParameters fromGeoElement(CoreElement geoElement, double bufferDistance) {
        // A null geoElement is sent as handle 0; the result goes through fromHandle, so it is null
        // when native creation returns 0.
        return fromHandle(nativeCreateFromGeoElement(geoElement != null ? geoElement.getNativeHandle() : 0,
                bufferDistance));
    }

    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getNativeHandle() != 0) {
                nativeDestroy(getNativeHandle());
            }
            // Zeroing the handle makes later getters pass 0 rather than the handle of a destroyed
            // object.
            nativeHandle = 0L;
        }
    }

    private static native long nativeCreateFromGeoElement(long nativeGeoElement, double bufferDistance);

    public static native void nativeDestroy(long nativeInstance);

    private static native double nativeGetBufferDistance(long nativeInstance);

    private static native int nativeGetObjectType(long nativeInstance);

    public double getBufferDistance() {
        return nativeGetBufferDistance(getNativeHandle());
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public CoreFenceParametersType getObjectType() {
        return CoreFenceParametersType.fromValue(nativeGetObjectType(getNativeHandle()));
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreFenceParameters.\n"
                    + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns the same value as getNativeHandle.
     */
    public long c() {
        return getNativeHandle();
    }
}
