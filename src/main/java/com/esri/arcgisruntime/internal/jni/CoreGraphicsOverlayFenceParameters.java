/*
 * Builds native fence parameters from a graphics overlay, optionally with a buffer distance, and
 * stores the handle in nativeHandle inherited from CoreFenceParameters. b(long) wraps a handle
 * that native code returns, and e() reads the overlay back.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * The native handle lives in the inherited field nativeHandle and is read through c().
 */
public class CoreGraphicsOverlayFenceParameters extends CoreFenceParameters {
    /**
     * Allocates nothing here; b is the only caller.
     */
    private CoreGraphicsOverlayFenceParameters() {
    }

    public CoreGraphicsOverlayFenceParameters(CoreGraphicsOverlay graphicsOverlay) {
        // A null overlay is sent to native code as handle 0.
        nativeHandle = nativeCreateWithGraphicsOverlay((graphicsOverlay != null) ? graphicsOverlay.f() : 0);
    }

    public CoreGraphicsOverlayFenceParameters(CoreGraphicsOverlay graphicsOverlay, double bufferDistance) {
        nativeHandle = nativeCreateWithGraphicsOverlayAndBufferDistance((graphicsOverlay != null) ? graphicsOverlay.f() : 0, bufferDistance);
    }

    // Wraps an existing native handle, releasing the one made by the private constructor.
    public static CoreGraphicsOverlayFenceParameters b(long handle) {
        CoreGraphicsOverlayFenceParameters instance = null;
        if (handle != 0) {
            instance = new CoreGraphicsOverlayFenceParameters();
            if (instance.nativeHandle != 0) {
                nativeDestroy(instance.nativeHandle);
            }
            instance.nativeHandle = handle;
        }
        return instance;
    }

    private static native long nativeCreateWithGraphicsOverlay(long graphicsOverlay);
    private static native long nativeCreateWithGraphicsOverlayAndBufferDistance(long graphicsOverlay, double bufferDistance);
    private static native long nativeGetGraphicsOverlay(long handle);

    public CoreGraphicsOverlay e() {
        // Produces a new CoreGraphicsOverlay wrapper on each call, and gives null when native code
        // returns handle 0.
        return CoreGraphicsOverlay.a(nativeGetGraphicsOverlay(c()));
    }
}
