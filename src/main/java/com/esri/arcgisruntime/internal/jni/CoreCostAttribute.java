/*
 * Wraps a native cost attribute held by a long handle and exposes its parameter values as a
 * dictionary and its unit as an enum. Instances come only from fromHandle, which adopts a handle
 * that native code already created. The finalizer later passes it to dispose, and the
 * AtomicBoolean guard lets nativeDestroy run at most once per instance.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCostAttribute {

    /**
     * Native pointer owned by this wrapper; 0 means there is no native object, either because none
     * was adopted or because it has been released.
     */
    public long handle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private static native long nativeGetParameterValues(long handle);
    private static native int nativeGetUnit(long handle);

    public static native void nativeDestroy(long handle);

    /**
     * Returns null for a 0 handle. The implicit constructor leaves handle at 0, so the destroy
     * branch below does not fire here and the given handle is adopted as is.
     */
    public static CoreCostAttribute fromHandle(long handle) {
        CoreCostAttribute result = null;

        if (handle != 0) {
            result = new CoreCostAttribute();

            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    /**
     * The compare-and-set lets only the first call destroy the native object, and zeroing handle
     * afterwards makes later getters pass 0 to native code.
     */
    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            handle = 0;
        }
    }

    public long getHandle() {
        return handle;
    }

    /**
     * Each call wraps the returned handle in a new CoreDictionary, which is null when native code
     * returns 0.
     */
    public CoreDictionary getParameterValues() {
        long returnValue = nativeGetParameterValues(getHandle());
        return CoreDictionary.fromHandle(returnValue);
    }

    public AttributeUnit getUnit() {
        int returnValue = nativeGetUnit(getHandle());
        return AttributeUnit.fromValue(returnValue);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCostAttribute.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
