/*
 * Base wrapper for native geometric effects. fromHandle reads the native object's type code and
 * hands the handle to the matching subclass factory, so callers get the concrete wrapper. clone
 * asks native code for a copy and wraps the result the same way. The native object is released
 * once, when the finalizer runs dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A base class for geometric effects.
 */
public class CoreGeometricEffect {

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed;
    
    /**
     * Handle to native object.
     */
    public long handle;

    public CoreGeometricEffect() {
        mDisposed = new AtomicBoolean(false);
    }

    /**
     * Creates the subclass wrapper corresponding to the native object.
     */
    public static CoreGeometricEffect fromHandle(long handle) {
        if (handle != 0L) {
            // The type is read from the native object itself, so the returned wrapper matches what
            // the handle points to.
            GeometricEffectType objectType = GeometricEffectType.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
                case DASHGEOMETRICEFFECT:
                    // Only the dash effect is mapped; any other type code ends in
                    // UnsupportedOperationException, so a new native effect type needs its own
                    // case here.
                    return CoreDashGeometricEffect.fromHandle(handle);
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for "
                            + "handle of type: " + objectType.toString());
            }
        } else {
            // A 0 handle yields null rather than a wrapper.
            return null;
        }
    }

    /**
     * Private destructor that ensures handle is removed.
     */
    private void dispose() {
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }

        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }

        this.handle = 0L;
    }

    /**
     * Destroys native object.
     */
    public static native void nativeDestroy(long handle);

    private static native long nativeClone(long handle);

    private static native int nativeGetObjectType(long handle);


    @Override
    public CoreGeometricEffect clone() {
        // The handle from nativeClone is wrapped through fromHandle, so the result has the
        // concrete subclass type, or is null if native code returns 0.
        return fromHandle(nativeClone(getHandle()));
    }

    public long getHandle() {
        return this.handle;
    }

    public GeometricEffectType getObjectType() {
        // Reads the type code live from native code on each call.
        return GeometricEffectType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometricEffect.\n" + e.getMessage());
            e.printStackTrace();

        } finally {
            super.finalize();
        }
    }
}
