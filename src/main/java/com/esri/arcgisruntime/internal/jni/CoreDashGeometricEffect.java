/*
 * Wraps a native dash geometric effect, optionally built from a dash template vector, and reads
 * that template back. fromHandle reuses the public no-argument constructor, which allocates a
 * native effect, so it has to destroy that effect before it adopts the given handle.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreDashGeometricEffect extends CoreGeometricEffect {
    private static native long nativeCreate();
    private static native long nativeCreateWithDashTemplate(long jniDashTemplate);
    private static native long nativeGetDashTemplate(long handle);

    public CoreDashGeometricEffect() {
        handle = nativeCreate();
    }

    /**
     * A null template is sent as handle 0; the vector is only read for its handle.
     */
    public CoreDashGeometricEffect(CoreVector dashTemplate) {
        long jniDashTemplate = 0;

        if (dashTemplate != null) {
            jniDashTemplate = dashTemplate.getHandle();
        }

        handle = nativeCreateWithDashTemplate(jniDashTemplate);
    }

    public static CoreDashGeometricEffect fromHandle(long handle) {
        CoreDashGeometricEffect result = null;

        if (handle != 0) {
            result = new CoreDashGeometricEffect();

            // Release the native object created by the constructor before adopting the given handle
            if (result.handle != 0) {
                nativeDestroy(result.handle);
            }

            result.handle = handle;
        }

        return result;
    }

    /**
     * Wraps the returned handle in a new CoreVector, which is null when native code returns 0.
     */
    public CoreVector getDashTemplate() {
        long handle = nativeGetDashTemplate(getHandle());
        return CoreVector.fromHandle(handle);
    }
}
