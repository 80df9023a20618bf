/*
 * Wraps a native record for one satellite, exposing its azimuth, elevation, id, in-use flag and
 * GNSS system through static native getters called on nativePointer. wrapNative adopts a native
 * handle, and the finalizer destroys it once through release.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreNMEASatelliteInfo {

    static {
        ArcGISRuntimeEnvironment.initialize();
    }
    /**
     * Stays 0 until wrapNative stores a handle, and returns to 0 after release.
     */
    public long nativePointer;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for 0; otherwise the new wrapper owns the handle and destroys it when
     * finalized.
     */
    public static CoreNMEASatelliteInfo wrapNative(long nativePointer) {
        CoreNMEASatelliteInfo result = null;
        if (nativePointer != 0) {
            result = new CoreNMEASatelliteInfo();
            if (result.nativePointer != 0)
                nativeDestroy(result.nativePointer);
            result.nativePointer = nativePointer;
        }
        return result;
    }

    private void release() {
        // Only the first call through compareAndSet destroys the native object, after which the
        // pointer is zeroed.
        if (mDisposed.compareAndSet(false, true)) {
            if (getNativePointer() != 0)
                nativeDestroy(getNativePointer());
            nativePointer = 0;
        }
    }

    public static native void nativeDestroy(long handle);

    private static native double nativeGetAzimuth(long instance);

    private static native double nativeGetElevation(long instance);

    private static native int nativeGetId(long instance);

    private static native boolean nativeGetInUse(long instance);

    private static native int nativeGetSystem(long instance);

    public double getAzimuth() {
        return nativeGetAzimuth(getNativePointer());
    }

    public double getElevation() {
        return nativeGetElevation(getNativePointer());
    }

    public long getNativePointer() {
        return nativePointer;
    }

    public int getId() {
        return nativeGetId(getNativePointer());
    }

    public boolean isInUse() {
        return nativeGetInUse(getNativePointer());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // An exception from release is printed to standard error rather than thrown, and
            // super.finalize still runs.
            release();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreNMEASatelliteInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * The native int is converted through NmeaGnssSystem.fromValue.
     */
    public NmeaGnssSystem getSystem() {
        return NmeaGnssSystem.fromValue(nativeGetSystem(getNativePointer()));
    }
}
