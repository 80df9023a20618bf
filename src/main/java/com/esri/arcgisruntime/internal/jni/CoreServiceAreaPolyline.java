package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native service area polyline.
 */
public class CoreServiceAreaPolyline {

    /** Native handle of the wrapped object. */
    public long a;

    /**
     * Returns a Java wrapper object for a native handle;
     * general factory method.
     *
     * @param handle object's native pointer.
     */
    public static CoreServiceAreaPolyline a(long handle) {
        // A zero handle gives null instead of a wrapper.
        CoreServiceAreaPolyline object = null;
        if(handle != 0L){
            object = new CoreServiceAreaPolyline();
            if(object.a != 0L)
                nativeDestroy(object.a);
            // The wrapper owns the handle and releases it once, on finalization.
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
        // compareAndSet guards against a double destroy if release is reached more than once.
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
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaPolyline.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    public static native void nativeDestroy(long handle);
    private static native double nativeGetToCumulativeCost(long handle, String attributeName);
    private static native double nativeGetFromCumulativeCost(long handle, String attributeName);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetFromNetworkLocation(long handle);
    private static native long nativeGetToNetworkLocation(long handle);

   /**
    * The cumulative cost of the given attribute at the "to" end.
    */
    public double b(String attributeName){
        // The attribute name is passed unchecked; which names are valid and what an unknown name
        // returns is decided in native code.
        return nativeGetToCumulativeCost(d(), attributeName);
    }

   /**
    * The cumulative cost of the given attribute at the "from" end.
    */
    public double a(String attributeName){
        return nativeGetFromCumulativeCost(d(), attributeName);
    }

   /**
    * Geometry of the service area polyline.
    */
    public CoreGeometry c(){
        // The geometry wrapper comes from CoreGeometry.b, with the native handle passed as it is.
        return CoreGeometry.fromHandle(nativeGetGeometry(d()));
    }

   /**
    * The network location at the "to" end.
    */
    public CoreNetworkLocation e(){
        // Wrapped through CoreNetworkLocation.a, so a zero native handle gives null.
        return CoreNetworkLocation.a(nativeGetToNetworkLocation(d()));
    }

   /**
    * The network location at the "from" end.
    */
    public CoreNetworkLocation b(){
        return CoreNetworkLocation.a(nativeGetFromNetworkLocation(d()));
    }
}
