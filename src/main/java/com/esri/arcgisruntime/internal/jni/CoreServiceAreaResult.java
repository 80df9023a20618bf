package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native service area result.
 */
public class CoreServiceAreaResult {

    /** Native handle of the wrapped object. */
    public long a;

    /**
     * Returns a Java wrapper object for a native handle;
     * general factory method.
     *
     * @param handle object's native pointer.
     */
    public static CoreServiceAreaResult a(long handle) {
        // A zero handle gives null, so callers must check for null before use.
        CoreServiceAreaResult object = null;
        if(handle != 0L){
            object = new CoreServiceAreaResult();
            if(object.a != 0L)
                nativeDestroy(object.a);
            // The wrapper owns the handle and destroys it on finalization.
            object.a = handle;
        }
        return object;
    }

    /** Returns the native handle. */
    public long c() {
        return a;
    }

    /** Releases the native object, at most once. */
    private void a() {
        // Release happens at most once, and the handle is zeroed afterwards.
        if (mDisposed.compareAndSet(false, true)) {
            if(c() != 0L)
                nativeDestroy(c());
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
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    public static native void nativeDestroy(long handle);
    private static native long nativeGetFacilities(long handle);
    private static native long nativeGetMessages(long handle);
    private static native long nativeGetPointBarriers(long handle);
    private static native long nativeGetPolygonBarriers(long handle);
    private static native long nativeGetPolylineBarriers(long handle);
    private static native long nativeGetResultPolygons(long handle, int areaType);
    private static native long nativeGetResultPolylines(long handle, int areaType);

   /**
    * The service area polygons for the given index.
    */
    public CoreArray a(int areaType){
        // areaType goes to native code unchanged, with no range check here; the polylines getter
        // below works the same way.
        return CoreArray.c(nativeGetResultPolygons(c(), areaType));
    }

   /**
    * The facilities.
    */
    public CoreArray b(){
        // Every getter in this class returns a fresh CoreArray wrapper built from the handle
        // native code returns for each call.
        return CoreArray.c(nativeGetFacilities(c()));
    }

   /**
    * The service area polylines for the given index.
    */
    public CoreArray b(int areaType){
        return CoreArray.c(nativeGetResultPolylines(c(), areaType));
    }

   /**
    * The messages of the result.
    */
    public CoreArray d(){
        return CoreArray.c(nativeGetMessages(c()));
    }

   /**
    * The point barriers.
    */
    public CoreArray e(){
        return CoreArray.c(nativeGetPointBarriers(c()));
    }

   /**
    * The polygon barriers.
    */
    public CoreArray f(){
        return CoreArray.c(nativeGetPolygonBarriers(c()));
    }

   /**
    * The polyline barriers.
    */
    public CoreArray g(){
        return CoreArray.c(nativeGetPolylineBarriers(c()));
    }
}
