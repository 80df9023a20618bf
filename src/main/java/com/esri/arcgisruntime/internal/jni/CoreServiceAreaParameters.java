/*
 * Wraps one native service-area parameters object, held as a long handle in field a, and forwards
 * every setter, getter and clear call to a static native method with that handle from k(). Wrapper
 * arguments are turned into their own handles, and a null wrapper becomes 0L. Enum arguments go
 * across as getValue() ints and come back through fromValue. Object results are wrapped by each
 * type's factory. The static initializer prepares the runtime before any native call, and the
 * handle is destroyed once, through f() from finalize(), after which it reads 0L.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance owns exactly one native handle and destroys it when it is finalized.
 */
public class CoreServiceAreaParameters {

    /** Native handle of the wrapped object. */
    public long a;

    /**
     * Returns a Java wrapper object for a native handle;
     * general factory method.
     *
     * @param handle object's native pointer.
     */
    public static CoreServiceAreaParameters a(long handle) {
        // A zero handle yields null rather than an empty wrapper, so callers of this factory and
        // of clone() must check for null.
        CoreServiceAreaParameters object = null;
        if(handle != 0L){
            object = new CoreServiceAreaParameters();
            // A newly constructed wrapper starts with a at 0L, so this branch only matters if
            // construction ever assigns a handle.
            if(object.a != 0L)
                nativeDestroy(object.a);
            // The wrapper now owns the handle, and finalize() will pass it to nativeDestroy.
            object.a = handle;
        }
        return object;
    }

    /** Returns the native handle. */
    public long k() {
        // Returns 0L once f() has run, so any call after release passes a zero handle to native
        // code.
        return a;
    }

    /** Releases the native object, at most once. */
    private void f() {
        // compareAndSet lets only the first caller through, so the handle is destroyed once even
        // if release runs twice or from two threads; later calls see true and do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if(k() != 0L)
                nativeDestroy(k());
            // Zeroing after destroy keeps k() from handing out a handle that has already been
            // freed.
            a = 0L;
        }
    }

    /**
     * Starts false on each new instance and becomes true for good the first time f() runs.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, so the runtime is set up before any native method here
        // can be reached.
        ArcGISRuntimeEnvironment.initialize();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Failures while releasing are printed rather than thrown, and the finally block still
            // calls super.finalize().
            f();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    public static native void nativeDestroy(long handle);
    /**
     * Each native method below takes the handle from k() as its first argument; the long results
     * are raw handles that the Java getters pass to a wrapper factory.
     */
    private static native long nativeClone(long handle);
    private static native void nativeClearPointBarriers(long handle);
    private static native void nativeClearPolygonBarriers(long handle);
    private static native void nativeClearPolylineBarriers(long handle);
    private static native long nativeGetAccumulateAttributeNames(long handle);
    private static native long nativeGetDefaultImpedanceCutoffs(long handle);
    private static native int nativeGetGeometryAtCutoff(long handle);
    private static native int nativeGetGeometryAtOverlap(long handle);
    private static native long nativeGetOutputSpatialReference(long handle);
    private static native double nativeGetPolygonBufferDistance(long handle);
    private static native int nativeGetPolygonDetail(long handle);
    private static native boolean nativeGetReturnPointBarriers(long handle);
    private static native boolean nativeGetReturnPolygonBarriers(long handle);
    private static native boolean nativeGetReturnPolygons(long handle);
    private static native boolean nativeGetReturnPolylineBarriers(long handle);
    private static native boolean nativeGetReturnPolylines(long handle);
    private static native long nativeGetStartTime(long handle);
    /**
     * Returns raw bytes instead of a String; a(String) decodes them as UTF-8.
     */
    private static native byte[] nativeGetSearchWhereClause(long handle, String field);
    private static native int nativeGetTravelDirection(long handle);
    private static native long nativeGetTravelMode(long handle);
    private static native void nativeSetStartTime(long handle, long startTime);
    private static native void nativeSetOutputSpatialReference(long handle, long spatialReference);
    private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetPointBarriers(long handle, long pointBarriers);
    private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetPolygonBarriers(long handle, long polygonBarriers);
    private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetPolylineBarriers(long handle, long polylineBarriers);
    private static native void nativeSetFacilities(long handle, long facilities);
    private static native void nativeSetFacilitiesWithFeatureTable(long handle, long featureTable, long queryParameters);
    private static native void nativeSetGeometryAtCutoff(long handle, int geometryAtCutoff);
    private static native void nativeSetGeometryAtOverlap(long handle, int geometryAtOverlap);
    private static native void nativeSetPolygonDetail(long handle, int polygonDetail);
    private static native void nativeSetPolygonBufferDistance(long handle, double distance);
    private static native void nativeSetReturnPointBarriers(long handle, boolean value);
    private static native void nativeSetReturnPolygonBarriers(long handle, boolean value);
    private static native void nativeSetReturnPolygons(long handle, boolean value);
    private static native void nativeSetReturnPolylineBarriers(long handle, boolean value);
    private static native void nativeSetReturnPolylines(long handle, boolean value);
    private static native void nativeSetSearchWhereClause(long handle, String field, String whereClause);
    private static native void nativeClearFacilities(long handle);
    private static native void nativeSetTravelMode(long handle, long travelMode);
    private static native void nativeSetTravelDirection(long handle, int travelDirection);

    /** Returns the search where clause for the given key, decoded as UTF-8, or null. */
    public String a(String field){
        String returnValue;
        // A null array from native code becomes a null return, so a missing clause comes back as
        // null and not as an exception.
        byte[] bytes = nativeGetSearchWhereClause(k(), field);
        try{
            returnValue = bytes != null ? new String(bytes, "UTF-8"): null;
        } catch (UnsupportedEncodingException unsupportedEncodingException){
            // The checked encoding exception is rethrown unchecked with the
            // COMMONUSERDEFINEDFAILURE code, keeping the original as the cause.
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, unsupportedEncodingException);
        }
        return returnValue;
    }

    public void a(){
        nativeClearFacilities(k());
    }

    public void a(double polygonBufferDistance){
        // The distance goes across unchanged; this method checks neither range nor sign.
        nativeSetPolygonBufferDistance(k(), polygonBufferDistance);
    }

    /**
     * Sets the facilities from a feature table and query parameters.
     *
     * @param facilities feature table holding the facilities; null passes a zero handle.
     * @param queryParameters query parameters; null passes a zero handle.
     */
    public void a(CoreArcGISFeatureTable facilities, CoreQueryParameters queryParameters){
        // Table and query parameters are separate arguments, and either one may be null, which
        // sends 0L for that one only.
        nativeSetFacilitiesWithFeatureTable(k(), facilities != null ? facilities.r() : 0L, queryParameters != null ? queryParameters.c() : 0L);
    }

    public void a(CoreDateTime startTime){
        // A null start time sends 0L; t() later wraps whatever handle native code returns.
        nativeSetStartTime(k(), startTime != null ? startTime.c() : 0L);
    }

    public void a(CoreSpatialReference outputSpatialReference){
        // A null spatial reference sends 0L for the output spatial reference.
        nativeSetOutputSpatialReference(k(), outputSpatialReference != null ? outputSpatialReference.c() : 0L);
    }

    /**
     * Sets the travel mode.
     *
     * @param travelMode the travel mode; null passes a zero handle.
     */
    public void a(CoreTravelMode travelMode){
        nativeSetTravelMode(k(), travelMode != null ? travelMode.e() : 0L);
    }

    /**
     * Sets the facilities from a vector.
     *
     * @param facilities the facilities; null passes a zero handle.
     */
    public void a(CoreVector facilities){
        // This sets facilities from a vector, while the two-argument overload sets them from a
        // feature table; a() clears them.
        nativeSetFacilities(k(), facilities != null ? facilities.f() : 0L);
    }

    public void a(CoreServiceAreaOverlapGeometry geometry){
        // Enum arguments are not null-checked, so a null here throws NullPointerException from
        // getValue() before any native call.
        nativeSetGeometryAtOverlap(k(), geometry.getValue());
    }

    public void a(ServiceAreaPolygonCutoffGeometry geometry){
        nativeSetGeometryAtCutoff(k(), geometry.getValue());
    }

    public void a(TravelDirection travelDirection){
        nativeSetTravelDirection(k(), travelDirection.getValue());
    }

    public void a(ServiceAreaPolygonDetail polygonDetail){
        nativeSetPolygonDetail(k(), polygonDetail.getValue());
    }

    public void a(String field, String whereClause){
        // Both strings go across as Java strings, while the matching getter gets bytes back and
        // decodes them.
        nativeSetSearchWhereClause(k(), field, whereClause);
    }

    /**
     * The boolean overloads a through e set, in order, whether point barriers, polygon barriers,
     * polygons, polyline barriers and polylines are returned; o() to s() read them back in the
     * same order.
     */
    public void a(boolean returnPointBarriers){
        nativeSetReturnPointBarriers(k(), returnPointBarriers);
    }

    /**
     * The b, c and d groups handle point, polygon and polyline barriers; each letter has a clear,
     * a feature-table setter and a vector setter.
     */
    public void b(){
        nativeClearPointBarriers(k());
    }

    public void b(CoreArcGISFeatureTable pointBarriers, CoreQueryParameters queryParameters){
        // Same null-to-0L rule as the facilities table setter, applied to point barriers.
        nativeSetPointBarriersWithFeatureTable(k(), pointBarriers != null ? pointBarriers.r() : 0L, queryParameters != null ? queryParameters.c() : 0L);
    }

    public void b(CoreVector pointBarriers){
        nativeSetPointBarriers(k(), pointBarriers != null ? pointBarriers.f() : 0L);
    }

    public void b(boolean returnPolygonBarriers){
        nativeSetReturnPolygonBarriers(k(), returnPolygonBarriers);
    }

    public void c(){
        nativeClearPolygonBarriers(k());
    }

    public void c(CoreArcGISFeatureTable polygonBarriers, CoreQueryParameters queryParameters){
        // Polygon barriers from a table; a null table or null query parameters each send 0L.
        nativeSetPolygonBarriersWithFeatureTable(k(), polygonBarriers != null ? polygonBarriers.r() : 0L, queryParameters != null ? queryParameters.c() : 0L);
    }

    public void c(CoreVector polygonBarriers){
        nativeSetPolygonBarriers(k(), polygonBarriers != null ? polygonBarriers.f() : 0L);
    }

    public void c(boolean returnPolygons){
        nativeSetReturnPolygons(k(), returnPolygons);
    }

    public void d(){
        nativeClearPolylineBarriers(k());
    }

    public void d(CoreArcGISFeatureTable polylineBarriers, CoreQueryParameters queryParameters){
        // Polyline barriers from a table, with the same null handling as the other barrier
        // setters.
        nativeSetPolylineBarriersWithFeatureTable(k(), polylineBarriers != null ? polylineBarriers.r() : 0L, queryParameters != null ? queryParameters.c() : 0L);
    }

    public void d(CoreVector polylineBarriers){
        nativeSetPolylineBarriers(k(), polylineBarriers != null ? polylineBarriers.f() : 0L);
    }

    public void d(boolean returnPolylineBarriers){
        nativeSetReturnPolylineBarriers(k(), returnPolylineBarriers);
    }

    @Override
    public CoreServiceAreaParameters clone(){
        // Native code makes the copy and a(long) wraps it, so the clone owns its own handle and is
        // destroyed on its own; a zero result gives null.
        return a(nativeClone(k()));
    }

    public void e(boolean returnPolylines){
        nativeSetReturnPolylines(k(), returnPolylines);
    }

    public CoreVector g(){
        // Each call wraps a fresh handle from native code, so two calls return two distinct
        // wrapper objects.
        return CoreVector.b(nativeGetAccumulateAttributeNames(k()));
    }

    public CoreVector h(){
        // Wraps the default impedance cutoffs the same way, with a new wrapper on each call.
        return CoreVector.b(nativeGetDefaultImpedanceCutoffs(k()));
    }

    public ServiceAreaPolygonCutoffGeometry i(){
        // The native int is mapped back through ServiceAreaPolygonCutoffGeometry.a; the getters for j, n and u map their ints
        // the same way.
        return ServiceAreaPolygonCutoffGeometry.fromValue(nativeGetGeometryAtCutoff(k()));
    }

    public CoreServiceAreaOverlapGeometry j(){
        return CoreServiceAreaOverlapGeometry.fromValue(nativeGetGeometryAtOverlap(k()));
    }

    public CoreSpatialReference l(){
        // Built with CoreSpatialReference.a on the returned handle.
        return CoreSpatialReference.a(nativeGetOutputSpatialReference(k()));
    }

    public double m(){
        // The value is read straight back from native code with no caching on the Java side.
        return nativeGetPolygonBufferDistance(k());
    }

    public ServiceAreaPolygonDetail n(){
        return ServiceAreaPolygonDetail.fromValue(nativeGetPolygonDetail(k()));
    }

    public boolean o(){
        return nativeGetReturnPointBarriers(k());
    }

    public boolean p(){
        return nativeGetReturnPolygonBarriers(k());
    }

    public boolean q(){
        return nativeGetReturnPolygons(k());
    }

    public boolean r(){
        return nativeGetReturnPolylineBarriers(k());
    }

    public boolean s(){
        return nativeGetReturnPolylines(k());
    }

    public CoreDateTime t() {
        // The start time comes back as a handle and is wrapped by CoreDateTime.a.
        return CoreDateTime.a(nativeGetStartTime(k()));
    }

    public TravelDirection u() {
        // The native int is turned back into a TravelDirection through fromValue.
        return TravelDirection.fromValue(nativeGetTravelDirection(k()));
    }

    public CoreTravelMode v() {
        // The travel mode is wrapped by CoreTravelMode.a, matching the handle passed in by the
        // setter.
        return CoreTravelMode.a(nativeGetTravelMode(k()));
    }
}
