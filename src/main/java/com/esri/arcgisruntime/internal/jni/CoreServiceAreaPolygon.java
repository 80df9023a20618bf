package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native service area polygon.
 */
public class CoreServiceAreaPolygon {

    /** Native handle of the wrapped object. */
    public long a;

    /**
     * Returns a Java wrapper object for a native handle;
     * general factory method.
     *
     * @param handle object's native pointer.
     */
    public static CoreServiceAreaPolygon a(long handle) {
        // A zero handle gives null, so callers must check for null before use.
        CoreServiceAreaPolygon object = null;
        if(handle != 0L){
            object = new CoreServiceAreaPolygon();
            if(object.a != 0L)
                nativeDestroy(object.a);
            // The wrapper now owns the handle and destroys it on finalization.
            object.a = handle;
        }
        return object;
    }

    /** Returns the native handle. */
    public long d() {
        return a;
    }

    /** Releases the native object, at most once. */
    private void a() {
        // Only the first caller releases the handle; the handle is then zeroed for any later use.
        if (mDisposed.compareAndSet(false, true)) {
            if(d() != 0L)
                nativeDestroy(d());
            a = 0L;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Errors are printed rather than thrown so that super.finalize still runs.
            a();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaPolygon.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    public static native void nativeDestroy(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native double nativeGetToImpedanceCutoff(long handle);
    private static native double nativeGetFromImpedanceCutoff(long handle);

   /**
    * Geometry of the service area polygon.
    */
    public CorePolygon c(){
        return CorePolygon.b(nativeGetGeometry(d()));
    }

   /**
    * The far impedance cutoff value.
    */
    public double e(){
        return nativeGetToImpedanceCutoff(d());
    }

   /**
    * The near impedance cutoff value.
    */
    public double b(){
        return nativeGetFromImpedanceCutoff(d());
    }
}
