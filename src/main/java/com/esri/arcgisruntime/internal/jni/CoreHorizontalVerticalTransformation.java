package com.esri.arcgisruntime.internal.jni;

/**
 * The native handle lives in the inherited field handle and is read through b().
 */
public class CoreHorizontalVerticalTransformation extends CoreDatumTransformation {
    private CoreHorizontalVerticalTransformation() {
    }

    public CoreHorizontalVerticalTransformation(CoreArray steps) {
        // A null array of steps is passed as handle 0.
        handle = nativeCreateWithSteps((steps != null) ? steps.c() : 0);
    }

    public CoreHorizontalVerticalTransformation(CoreHorizontalVerticalTransformationStep step) {
        handle = nativeCreateWithStep((step != null) ? step.b() : 0);
    }

    // Wraps an existing native handle, releasing the one made by the private constructor.
    public static CoreHorizontalVerticalTransformation b(long handle) {
        CoreHorizontalVerticalTransformation instance = null;
        // A zero handle yields null.
        if (handle != 0) {
            instance = new CoreHorizontalVerticalTransformation();
            if (instance.handle != 0) {
                // This class declares no nativeDestroy of its own, so the handle is freed through
                // CoreDatumTransformation's.
                CoreDatumTransformation.nativeDestroy(instance.handle);
            }
            instance.handle = handle;
        }
        return instance;
    }

    private static native long nativeCreateWithStep(long step);
    private static native long nativeCreateWithSteps(long steps);
    private static native long nativeGetSteps(long handle);

    public CoreArray j() {
        // Each call wraps the returned handle in a new CoreArray.
        return CoreArray.c(nativeGetSteps(b()));
    }

    public long b() {
        return getHandle();
    }
}
