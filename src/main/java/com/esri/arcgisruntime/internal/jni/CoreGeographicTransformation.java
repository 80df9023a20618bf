/*
 * Wraps a native geographic transformation built from one step, a CoreArray of steps, or a
 * CoreVector of steps. Each constructor passes the argument's handle (0 for null) to native code
 * and stores the result in the handle field inherited from CoreDatumTransformation. getSteps
 * returns the native step list wrapped as a CoreArray.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Describes a sequence of geographic transformation steps to be performed.
 */
public class CoreGeographicTransformation extends CoreDatumTransformation {

    /**
     * Used by fromHandle, which assigns the handle itself after construction.
     */
    private CoreGeographicTransformation() {

    }

    private static native long nativeCreateWithStep(long step);

    private static native long nativeCreateWithSteps(long steps);

    private static native long nativeGetSteps(long handle);

    public CoreGeographicTransformation(CoreArray steps) {
        this.handle = nativeCreateWithSteps(steps != null ? steps.getHandle() : 0);
    }

    public CoreGeographicTransformation(CoreGeographicTransformationStep step) {
        this.handle = nativeCreateWithStep(step != null ? step.getHandle() : 0L);
    }

    /**
     * Creates a CoreGeographicTransformation wrapper for native object.
     */
    public static CoreGeographicTransformation fromHandle(long handle) {
        if (handle != 0L) {
            CoreGeographicTransformation param = new CoreGeographicTransformation();

            if (param.handle != 0L) {
                CoreDatumTransformation.nativeDestroy(param.handle);
            }

            // The new wrapper adopts the given handle; a 0 handle yields null instead.
            param.handle = handle;
            return param;
        } else {
            return null;
        }
    }

    public CoreArray getSteps() {
        // The step list is its own native object, wrapped by CoreArray.fromHandle.
        return CoreArray.fromHandle(nativeGetSteps(getHandle()));
    }

  private static native long nativeCreateWithStepVector(long steps);

  public CoreGeographicTransformation(CoreVector steps) {
    // The vector form goes to a separate native factory, but the handle is stored the same way as
    // in the other constructors.
    this.handle = nativeCreateWithStepVector(steps != null ? steps.getHandle() : 0);
  }
}
