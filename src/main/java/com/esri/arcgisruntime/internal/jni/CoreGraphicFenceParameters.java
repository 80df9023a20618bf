package com.esri.arcgisruntime.internal.jni;

/**
 * The native handle lives in the inherited field nativeHandle and is read through c().
 */
public class CoreGraphicFenceParameters extends CoreFenceParameters {
    /**
     * Allocates nothing itself. It is used only by b, which still checks nativeHandle before overwriting
     * it.
     */
    private CoreGraphicFenceParameters() {
    }

    public CoreGraphicFenceParameters(double bufferDistance) {
        nativeHandle = nativeCreateWithBufferDistance(bufferDistance);
    }

    public CoreGraphicFenceParameters(CoreArray graphics) {
        // A null graphics array is passed as handle 0.
        nativeHandle = nativeCreateWithGraphics((graphics != null) ? graphics.c() : 0);
    }

    public CoreGraphicFenceParameters(CoreArray graphics, double bufferDistance) {
        nativeHandle = nativeCreateWithGraphicsAndBufferDistance((graphics != null) ? graphics.c() : 0, bufferDistance);
    }

    // Wraps an existing native handle, releasing the one made by the private constructor.
    public static CoreGraphicFenceParameters b(long handle) {
        CoreGraphicFenceParameters instance = null;
        // A zero handle yields null.
        if (handle != 0) {
            instance = new CoreGraphicFenceParameters();
            if (instance.nativeHandle != 0) {
                nativeDestroy(instance.nativeHandle);
            }
            instance.nativeHandle = handle;
        }
        return instance;
    }

    private static native long nativeCreateWithBufferDistance(double bufferDistance);
    private static native long nativeCreateWithGraphics(long graphics);
    private static native long nativeCreateWithGraphicsAndBufferDistance(long graphics, double bufferDistance);
    private static native long nativeGetGraphics(long handle);

    public CoreVector e() {
        // Each call wraps the returned native handle in a new CoreVector.
        return CoreVector.b(nativeGetGraphics(c()));
    }
}
