/*
 * Holds a native set of route-solving inputs behind a long handle and lets callers read and change
 * it: stops, barriers, travel mode, start time, output spatial reference and direction and return
 * options. Each accessor forwards the handle to a static native method. Enums cross as ints
 * through getValue and fromValue, strings come back as UTF-8 bytes, and object arguments are
 * passed as their handles, with 0 for null. The public constructor allocates a new native object,
 * while fromHandle adopts an existing one. The handle is released once through dispose from the
 * finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteParameters {

	/**
	 * Ensures nativeDestroy runs at most once for this instance, even if dispose is reached more
	 * than once or from two threads at once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * The native object owned by this wrapper. It is 0 after dispose.
     */
    public long handle;

	static {
		// Runs on first class initialization, which comes before any native method here can be
		// called.
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Returns null for a zero handle. Otherwise the returned instance owns the given handle and
	 * destroys it when finalized.
	 */
	public static CoreRouteParameters fromHandle(long handle) {
		CoreRouteParameters object = null;
		if (handle != 0) {
			object = new CoreRouteParameters();
			// release the native object created by the constructor before adopting the given handle
			if (object.handle != 0) {
				nativeDestroy(object.handle);
			}
			object.handle = handle;
		}
		return object;
	}
	public CoreRouteParameters() {
		// Allocates a new native parameters object that this instance owns, so a wrapper made with
		// new always has a handle of its own.
		this.handle = nativeCreate();
	}

	private void dispose() {
        // Only the first caller gets past compareAndSet, so a handle is never destroyed twice.
        if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
            	nativeDestroy(getHandle());
			}
			// With the handle set to 0, any later call passes 0 rather than a destroyed handle.
			handle = 0;
        }
	}

	private static native long nativeClone(long handle);
	private static native long nativeCreate();
	public static native void nativeDestroy(long handle);

	private static native long nativeGetAccumulateAttributeNames(long handle);
	private static native int nativeGetDirectionsDistanceUnits(long handle);
	private static native byte[] nativeGetDirectionsLanguage(long handle);
	private static native int nativeGetDirectionsStyle(long handle);
	private static native boolean nativeGetFindBestSequence(long handle);
	private static native long nativeGetOutputSpatialReference(long handle);
	private static native boolean nativeGetPreserveFirstStop(long handle);
	private static native boolean nativeGetPreserveLastStop(long handle);
	private static native boolean nativeGetReturnDirections(long handle);
	private static native boolean nativeGetReturnPointBarriers(long handle);
	private static native boolean nativeGetReturnPolygonBarriers(long handle);
	private static native boolean nativeGetReturnPolylineBarriers(long handle);
	private static native boolean nativeGetReturnRoutes(long handle);
	private static native boolean nativeGetReturnStops(long handle);
	private static native int nativeGetRouteShapeType(long handle);
	private static native byte[] nativeGetSearchWhereClause(long handle,String name);
	private static native long nativeGetStartTime(long handle);
	private static native long nativeGetTravelMode(long handle);
	private static native void nativeSetDirectionsDistanceUnits(long handle,int units);
	private static native void nativeSetDirectionsLanguage(long handle,String language);
	private static native void nativeSetDirectionsStyle(long handle,int style);
	private static native void nativeSetFindBestSequence(long handle,boolean value);
	private static native void nativeSetOutputSpatialReference(long handle,long spatialReference);
	private static native void nativeSetPointBarriers(long handle,long vector);
	private static native void nativeSetPointBarriersWithFeatureTable(long handle,long featureTable,long queryParameters);
	private static native void nativeSetPolygonBarriers(long handle,long vector);
	private static native void nativeSetPolygonBarriersWithFeatureTable(long handle,long featureTable,long queryParameters);
	private static native void nativeSetPolylineBarriers(long handle,long vector);
	private static native void nativeSetPolylineBarriersWithFeatureTable(long handle,long featureTable,long queryParameters);
	private static native void nativeSetPreserveFirstStop(long handle,boolean value);
	private static native void nativeSetPreserveLastStop(long handle,boolean value);
	private static native void nativeSetReturnDirections(long handle,boolean value);
	private static native void nativeSetReturnPointBarriers(long handle,boolean value);
	private static native void nativeSetReturnPolygonBarriers(long handle,boolean value);
	private static native void nativeSetReturnPolylineBarriers(long handle,boolean value);
	private static native void nativeSetReturnRoutes(long handle,boolean value);
	private static native void nativeSetReturnStops(long handle,boolean value);
	private static native void nativeSetRouteShapeType(long handle,int shapeType);
	private static native void nativeSetSearchWhereClause(long handle,String name,String whereClause);
	private static native void nativeSetStartTime(long handle,long dateTime);
	private static native void nativeSetStops(long handle,long vector);
	private static native void nativeSetStopsWithFeatureTable(long handle,long featureTable,long queryParameters);
	private static native void nativeSetTravelMode(long handle,long travelMode);
	private static native void nativeClearPointBarriers(long handle);
	private static native void nativeClearPolygonBarriers(long handle);
	private static native void nativeClearPolylineBarriers(long handle);
	private static native void nativeClearStops(long handle);

	public CoreVector getAccumulateAttributeNames() {
		return CoreVector.fromHandle(nativeGetAccumulateAttributeNames(getHandle()));
	}

	/**
	 * The int from native code is mapped back to the enum through fromValue.
	 */
	public UnitSystem2 getDirectionsDistanceUnits() {
		return UnitSystem2.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
	}

	public String getDirectionsLanguage() {
		String result = null;
		// Null bytes yield a null string. Other bytes are decoded as UTF-8, and a failure to
		// support that encoding is rethrown as ArcGISRuntimeException.
		byte[] utf8 = nativeGetDirectionsLanguage(getHandle());
		if (utf8 != null) {
			try {
			    result = new String(utf8, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			    throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
			        	null, null, e);
			}
		}
		return result;
	}

	public DirectionsStyle getDirectionsStyle() {
		return DirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
	}

	/**
	 * Each boolean getter asks the native object on every call; no value is kept on the Java side.
	 */
	public boolean getFindBestSequence() {
		return nativeGetFindBestSequence(getHandle());
	}

	public long getHandle() {
		return handle;
	}

	public CoreSpatialReference getOutputSpatialReference() {
		return CoreSpatialReference.fromHandle(nativeGetOutputSpatialReference(getHandle()));
	}

	public boolean getPreserveFirstStop() {
		return nativeGetPreserveFirstStop(getHandle());
	}

	public boolean getPreserveLastStop() {
		return nativeGetPreserveLastStop(getHandle());
	}

	public boolean getReturnDirections() {
		return nativeGetReturnDirections(getHandle());
	}

	public boolean getReturnPointBarriers() {
		return nativeGetReturnPointBarriers(getHandle());
	}

	public boolean getReturnPolygonBarriers() {
		return nativeGetReturnPolygonBarriers(getHandle());
	}

	public boolean getReturnPolylineBarriers() {
		return nativeGetReturnPolylineBarriers(getHandle());
	}

	public boolean getReturnRoutes() {
		return nativeGetReturnRoutes(getHandle());
	}

	public boolean getReturnStops() {
		return nativeGetReturnStops(getHandle());
	}

	public RouteShapeType getRouteShapeType() {
		return RouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
	}

	/**
	 * Looks up the where clause stored under the given name. It returns null when native code
	 * returns no bytes, and the UTF-8 decoded text otherwise.
	 */
	public String getSearchWhereClause(String name) {
		String result = null;
		byte[] utf8 = nativeGetSearchWhereClause(getHandle(),name);
		if (utf8 != null) {
			try {
			    result = new String(utf8, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			    throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
			        	null, null, e);
			}
		}
		return result;
	}

	public CoreDateTime getStartTime() {
		return CoreDateTime.fromHandle(nativeGetStartTime(getHandle()));
	}

	public CoreTravelMode getTravelMode() {
		return CoreTravelMode.fromHandle(nativeGetTravelMode(getHandle()));
	}

	/**
	 * units must not be null, because getValue is called on it before the native call and a null
	 * value throws NullPointerException.
	 */
	public void setDirectionsDistanceUnits(UnitSystem2 units) {
		 nativeSetDirectionsDistanceUnits(getHandle(),units.getValue());
	}

	public void setDirectionsLanguage(String language) {
		 nativeSetDirectionsLanguage(getHandle(),language);
	}

	/**
	 * As with units, a null style throws NullPointerException at getValue before native code is
	 * reached.
	 */
	public void setDirectionsStyle(DirectionsStyle style) {
		 nativeSetDirectionsStyle(getHandle(),style.getValue());
	}

	public void setFindBestSequence(boolean value) {
		 nativeSetFindBestSequence(getHandle(),value);
	}

	/**
	 * Only the wrapper's handle is passed, or 0 when spatialReference is null.
	 */
	public void setOutputSpatialReference(CoreSpatialReference spatialReference) {
		 nativeSetOutputSpatialReference(getHandle(),spatialReference != null ? spatialReference.getHandle() : 0);
	}

	/**
	 * In the feature-table form, the table and the query parameters each travel as a handle, with
	 * 0 for a null argument. The vector overload below sets the barriers from a vector handle
	 * instead.
	 */
	public void setPointBarriers(CoreArcGISFeatureTable featureTable,CoreQueryParameters queryParameters) {
		 nativeSetPointBarriersWithFeatureTable(getHandle(),featureTable != null ? featureTable.getHandle() : 0,queryParameters != null ? queryParameters.getHandle() : 0);
	}

	/**
	 * A null vector is passed as handle 0.
	 */
	public void setPointBarriers(CoreVector vector) {
		 nativeSetPointBarriers(getHandle(),vector != null ? vector.getHandle() : 0);
	}

	public void setPolygonBarriers(CoreArcGISFeatureTable featureTable,CoreQueryParameters queryParameters) {
		 nativeSetPolygonBarriersWithFeatureTable(getHandle(),featureTable != null ? featureTable.getHandle() : 0,queryParameters != null ? queryParameters.getHandle() : 0);
	}

	public void setPolygonBarriers(CoreVector vector) {
		 nativeSetPolygonBarriers(getHandle(),vector != null ? vector.getHandle() : 0);
	}

	public void setPolylineBarriers(CoreArcGISFeatureTable featureTable,CoreQueryParameters queryParameters) {
		 nativeSetPolylineBarriersWithFeatureTable(getHandle(),featureTable != null ? featureTable.getHandle() : 0,queryParameters != null ? queryParameters.getHandle() : 0);
	}

	public void setPolylineBarriers(CoreVector vector) {
		 nativeSetPolylineBarriers(getHandle(),vector != null ? vector.getHandle() : 0);
	}

	public void setPreserveFirstStop(boolean value) {
		 nativeSetPreserveFirstStop(getHandle(),value);
	}

	public void setPreserveLastStop(boolean value) {
		 nativeSetPreserveLastStop(getHandle(),value);
	}

	public void setReturnDirections(boolean value) {
		 nativeSetReturnDirections(getHandle(),value);
	}

	public void setReturnPointBarriers(boolean value) {
		 nativeSetReturnPointBarriers(getHandle(),value);
	}

	public void setReturnPolygonBarriers(boolean value) {
		 nativeSetReturnPolygonBarriers(getHandle(),value);
	}

	public void setReturnPolylineBarriers(boolean value) {
		 nativeSetReturnPolylineBarriers(getHandle(),value);
	}

	public void setReturnRoutes(boolean value) {
		 nativeSetReturnRoutes(getHandle(),value);
	}

	public void setReturnStops(boolean value) {
		 nativeSetReturnStops(getHandle(),value);
	}

	/**
	 * A null shapeType throws NullPointerException at getValue, the same as the other enum
	 * setters.
	 */
	public void setRouteShapeType(RouteShapeType shapeType) {
		 nativeSetRouteShapeType(getHandle(),shapeType.getValue());
	}

	/**
	 * Stores whereClause under name, and getSearchWhereClause with the same name reads it back.
	 */
	public void setSearchWhereClause(String name,String whereClause) {
		 nativeSetSearchWhereClause(getHandle(),name,whereClause);
	}

	/**
	 * A null dateTime is passed as handle 0.
	 */
	public void setStartTime(CoreDateTime dateTime) {
		 nativeSetStartTime(getHandle(),dateTime != null ? dateTime.getHandle() : 0);
	}

	/**
	 * Stops can come from a feature table filtered by query parameters or, in the overload below,
	 * from a vector. Both forms forward only handles, and 0 stands for null.
	 */
	public void setStops(CoreArcGISFeatureTable featureTable,CoreQueryParameters queryParameters) {
		 nativeSetStopsWithFeatureTable(getHandle(),featureTable != null ? featureTable.getHandle() : 0,queryParameters != null ? queryParameters.getHandle() : 0);
	}

	public void setStops(CoreVector vector) {
		 nativeSetStops(getHandle(),vector != null ? vector.getHandle() : 0);
	}

	/**
	 * A null travelMode is passed as handle 0.
	 */
	public void setTravelMode(CoreTravelMode travelMode) {
		 nativeSetTravelMode(getHandle(),travelMode != null ? travelMode.getHandle() : 0);
	}

	public void clearPointBarriers() {
		 nativeClearPointBarriers(getHandle());
	}

	public void clearPolygonBarriers() {
		 nativeClearPolygonBarriers(getHandle());
	}

	public void clearPolylineBarriers() {
		 nativeClearPolylineBarriers(getHandle());
	}

	public void clearStops() {
		 nativeClearStops(getHandle());
	}

	@Override
	public CoreRouteParameters clone() {
		// Wraps the handle from nativeClone in a new instance through fromHandle. The new instance
		// owns that handle and disposes it apart from this one, and a zero handle from nativeClone
		// makes clone return null.
		return CoreRouteParameters.fromHandle(nativeClone(getHandle()));
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Exceptions from dispose are printed rather than rethrown, and super.finalize still
			// runs from finally.
			dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreRouteParameters.\n"+e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Each is method is a boolean alias that calls the matching get method, so it also queries the
	 * native object every time.
	 */
	public boolean isFindBestSequence() {
		return getFindBestSequence();
	}

	public boolean isPreserveFirstStop() {
		return getPreserveFirstStop();
	}

	public boolean isPreserveLastStop() {
		return getPreserveLastStop();
	}

	public boolean isReturnDirections() {
		return getReturnDirections();
	}

	public boolean isReturnPointBarriers() {
		return getReturnPointBarriers();
	}

	public boolean isReturnPolygonBarriers() {
		return getReturnPolygonBarriers();
	}

	public boolean isReturnPolylineBarriers() {
		return getReturnPolylineBarriers();
	}

	public boolean isReturnRoutes() {
		return getReturnRoutes();
	}

	public boolean isReturnStops() {
		return getReturnStops();
	}
}
