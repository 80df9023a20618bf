/*
 * Wraps a native device created by nativeCreateOGL. create goes through fromHandle, so a 0 handle
 * from native code yields null. The native device is destroyed only when dispose is called, and
 * the compare-and-set guard allows one destroy at most.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDevice {
		
	public long handle;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private static native long nativeCreateOGL();
    public static native void nativeDestroy(long handle);

    public static CoreDevice create() {
        long handle = nativeCreateOGL();
        return fromHandle(handle);
    }

    /**
     * The implicit constructor leaves handle at 0, so the destroy branch does not run here and the
     * given handle is adopted as is.
     */
    public static CoreDevice fromHandle(long handle) {
        CoreDevice result = null;

        if (handle != 0) {
            result = new CoreDevice();

            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    private void releaseHandle() {
		if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            handle = 0;
		}
	}

    /**
     * This is the only path in this class to nativeDestroy, so callers release the device here.
     */
    public void dispose() {
		releaseHandle();
    }

    public long getHandle() {
		return handle;
	}
}
