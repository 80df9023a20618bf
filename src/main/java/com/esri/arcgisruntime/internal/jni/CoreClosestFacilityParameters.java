package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The CoreClosestFacilityParameters class defines a set of input parameters for a closest facility task.
 */
public class CoreClosestFacilityParameters {

  static {
    // Runs once when the class is loaded, so ArcGISRuntimeEnvironment.initialize() has been called
    // before any native method of this class can be reached.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Returns the object's current native handle
   * 
   * @return  the object's native handle.
   */
  public long getNativeHandle() {
    return nativeHandle;
  }

  /**
   * Zero means this instance holds no native object. fromNativeHandle never stores zero, and
   * dispose resets the field to zero after destroying. Every wrapper method below passes this
   * value to native code unchanged.
   */
  public long nativeHandle;
  /**
   * Set by the first dispose call. It keeps nativeDestroy from running twice on the same handle,
   * even if dispose is reached from more than one thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Wraps an existing native handle. A zero handle gives null rather than an empty wrapper. The
   * returned instance takes ownership and destroys the handle when it is finalized. The same
   * handle must therefore not be wrapped twice or destroyed anywhere else, or it would be released
   * twice.
   */
  public static CoreClosestFacilityParameters fromNativeHandle(long handle) {
    CoreClosestFacilityParameters instance = null;
    if (handle != 0) {
      instance = new CoreClosestFacilityParameters();
      // Release any handle the new instance already holds before taking over the given one.
      if (instance.nativeHandle != 0) {
        nativeDestroy(instance.nativeHandle);
      }

      instance.nativeHandle = handle;
    }

    return instance;
  }

  /**
   * Releases the native object held by this instance, at most once.
   */
  private void dispose() {
    // compareAndSet lets only the first caller through; every later call does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if( getNativeHandle() != 0) {
        nativeDestroy(getNativeHandle());
      }

      // Cleared after destroying, so getNativeHandle never hands out a handle that has already
      // been released.
      nativeHandle = 0;
    }
  }

  /**
   * Internal function to release native resource
   * 
   * @param handle 64-bit reference to the native object
   */
  public static native void nativeDestroy(long handle);

  
  /**
   * Clears the list of facilities.
   */
  private static native void nativeClearFacilities(long handle);
  
  /**
   * Clears the list of incidents.
   */
  private static native void nativeClearIncidents(long handle);
  
  /**
   * Clears the list of point barriers.
   */
  private static native void nativeClearPointBarriers(long handle);
  
  /**
   * Clears the list of polygon barriers.
   */
  private static native void nativeClearPolygonBarriers(long handle);
  
  /**
   * Clears the list of polyline barriers.
   */
  private static native void nativeClearPolylineBarriers(long handle);
  
  /**
   * Makes a copy of this CoreClosestFacilityParameters object.
   */
  private static native long nativeClone(long handle);
  
  /**
   * Gets the names of the attributes to accumulate.
   */
  private static native long nativeGetAccumulateAttributeNames(long handle);
  
  /**
   * Gets the default impedance cutoff value.
   * 
   * Type:
   * double
   */
  private static native double nativeGetDefaultImpedanceCutoff(long handle);
  
  /**
   * Gets the default number of target facilities to find.
   * 
   * Type:
   * int
   */
  private static native int nativeGetDefaultTargetFacilityCount(long handle);
  
  /**
   * Gets the distance units used for directions.
   */
  private static native int nativeGetDirectionsDistanceUnits(long handle);
  
  /**
   * Gets the language used for directions.
   * 
   * Type:
   * String
   */
  private static native byte[] nativeGetDirectionsLanguage(long handle);
  
  /**
   * Gets the style used for directions.
   */
  private static native int nativeGetDirectionsStyle(long handle);
  
  /**
   * Gets the spatial reference used for output geometries.
   */
  private static native long nativeGetOutputSpatialReference(long handle);
  
  /**
   * Gets whether the task returns directions.
   * 
   * Type:
   * bool
   */
  private static native boolean nativeGetReturnDirections(long handle);
  
  /**
   * Gets whether point barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  private static native boolean nativeGetReturnPointBarriers(long handle);
  
  /**
   * Gets whether polygon barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  private static native boolean nativeGetReturnPolygonBarriers(long handle);
  
  /**
   * Gets whether polyline barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  private static native boolean nativeGetReturnPolylineBarriers(long handle);
  
  /**
   * Gets whether the task returns routes as part of the result.
   * 
   * Type:
   * bool
   */
  private static native boolean nativeGetReturnRoutes(long handle);
  
  /**
   * Gets how route geometries are returned in the result.
   */
  private static native int nativeGetRouteShapeType(long handle);
  
  /**
   * Gets the where clause used to query features for the given name.
   */
  private static native byte[] nativeGetSearchWhereClause(long handle, String fromName);
  
  /**
   * Gets the start time for the analysis.
   */
  private static native long nativeGetStartTime(long handle);
  
  /**
   * Gets how the start time is used.
   */
  private static native int nativeGetStartTimeUsage(long handle);
  
  /**
   * Gets the travel direction.
   */
  private static native int nativeGetTravelDirection(long handle);
  
  /**
   * Gets the travel mode used in the network analysis.
   */
  private static native long nativeGetTravelMode(long handle);
  
  /**
   * Sets the default impedance cutoff value.
   * 
   * Type:
   * double
   */
  private static native void nativeSetDefaultImpedanceCutoff(long handle, double value);
  
  /**
   * Sets the default number of target facilities to find.
   * 
   * Type:
   * int
   */
  private static native void nativeSetDefaultTargetFacilityCount(long handle, int value);
  
  /**
   * Sets the distance units used for directions.
   */
  private static native void nativeSetDirectionsDistanceUnits(long handle, int value);
  
  /**
   * Sets the language used for directions.
   * 
   * Type:
   * String
   */
  private static native void nativeSetDirectionsLanguage(long handle, String value);
  
  /**
   * Sets the style used for directions.
   */
  private static native void nativeSetDirectionsStyle(long handle, int value);
  
  /**
   * Sets the facilities.
   */
  private static native void nativeSetFacilities(long handle, long facilities);
  
  /**
   * Sets the facilities from a feature table.
   */
  private static native void nativeSetFacilitiesWithFeatureTable(long handle, long featureTable, long parameters);
  
  /**
   * Sets the incidents.
   */
  private static native void nativeSetIncidents(long handle, long incidents);
  
  /**
   * Sets the incidents from a feature table.
   */
  private static native void nativeSetIncidentsWithFeatureTable(long handle, long featureTable, long parameters);
  
  /**
   * Sets the spatial reference used for output geometries.
   */
  private static native void nativeSetOutputSpatialReference(long handle, long value);
  
  /**
   * Sets the point barriers.
   */
  private static native void nativeSetPointBarriers(long handle, long pointBarriers);
  
  /**
   * Sets the point barriers from a feature table.
   */
  private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long parameters);
  
  /**
   * Sets the polygon barriers.
   */
  private static native void nativeSetPolygonBarriers(long handle, long polygonBarriers);
  
  /**
   * Sets the polygon barriers from a feature table.
   */
  private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long parameters);
  
  /**
   * Sets the polyline barriers.
   */
  private static native void nativeSetPolylineBarriers(long handle, long polylineBarriers);
  
  /**
   * Sets the polyline barriers from a feature table.
   */
  private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long parameters);
  
  /**
   * Sets whether the task returns directions.
   * 
   * Type:
   * bool
   */
  private static native void nativeSetReturnDirections(long handle, boolean value);
  
  /**
   * Sets whether point barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  private static native void nativeSetReturnPointBarriers(long handle, boolean value);
  
  /**
   * Sets whether polygon barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  private static native void nativeSetReturnPolygonBarriers(long handle, boolean value);
  
  /**
   * Sets whether polyline barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  private static native void nativeSetReturnPolylineBarriers(long handle, boolean value);
  
  /**
   * Sets whether the task returns routes as part of the result.
   * 
   * Type:
   * bool
   */
  private static native void nativeSetReturnRoutes(long handle, boolean value);
  
  /**
   * Sets how route geometries are returned in the result.
   */
  private static native void nativeSetRouteShapeType(long handle, int shapeType);
  
  /**
   * Sets the where clause used to query features for the given name.
   */
  private static native void nativeSetSearchWhereClause(long handle, String fromName, String whereClause);
  
  /**
   * Sets the start time for the analysis.
   */
  private static native void nativeSetStartTime(long handle, long value);
  
  /**
   * Sets how the start time is used.
   */
  private static native void nativeSetStartTimeUsage(long handle, int value);
  
  /**
   * Sets the travel direction.
   */
  private static native void nativeSetTravelDirection(long handle, int travelDirection);
  
  /**
   * Sets the travel mode used in the network analysis.
   */
  private static native void nativeSetTravelMode(long handle, long mode);

  /**
   * Returns the where clause for the given name.
   * @param fromName the name whose where clause is returned.
   * @return the where clause, or null.
   */
  public String getSearchWhereClause(String fromName) {
    // fromName goes to native code unchanged, including null.
    byte[] bytes      = nativeGetSearchWhereClause(getNativeHandle(), fromName);
    String returnVal = null;
    // A null byte array from native code is returned as null, not as an empty string.
    if ( bytes != null) {
      try {
        // The bytes are decoded as UTF-8. Every Java platform must support UTF-8, so the catch
        // below only turns the checked exception into an unchecked ArcGISRuntimeException and
        // keeps it out of this method's signature.
        returnVal = new String(bytes, "UTF-8");
      } catch ( UnsupportedEncodingException e ) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return returnVal;
  }

  /**
   * Clears the list of facilities.
   */
  public void clearFacilities() {
    // Empties the list on the native side. Sending null to setFacilities is a separate call that
    // passes a 0 handle instead.
    nativeClearFacilities(getNativeHandle());
  }

  /**
   * Sets the default impedance cutoff value.
   * 
   * Type:
   * double
   * @param value value which need to set.
   */
  public void setDefaultImpedanceCutoff(double value) {
    nativeSetDefaultImpedanceCutoff(getNativeHandle(), value);
  }

  /**
   * Sets the default number of target facilities to find.
   * 
   * Type:
   * int
   * @param value value which need to set.
   */
  public void setDefaultTargetFacilityCount(int value) {
    // The count is passed through without a range check in Java, so zero or negative values reach
    // native code as given.
    nativeSetDefaultTargetFacilityCount(getNativeHandle(), value);
  }

  /**
   * Sets the facilities from a feature table.
   * @param featureTable the feature table holding the facilities.
   * @param parameters the query parameters used to select features.
   */
  public void setFacilitiesWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters parameters) {
    // A null table or null query parameters are sent to native code as a 0 handle rather than
    // rejected here. The two arguments are checked independently, so either may be null on its
    // own.
    nativeSetFacilitiesWithFeatureTable(getNativeHandle(), (featureTable != null ? featureTable.r() : 0), (parameters != null ? parameters.c() : 0));
  }

  /**
   * Sets the start time for the analysis.
   * @param value value which need to set.
   */
  public void setStartTime(CoreDateTime value) {
    // A null date is sent as a 0 handle rather than rejected.
    nativeSetStartTime(getNativeHandle(), (value != null ? value.c() : 0));
  }

  /**
   * Sets the spatial reference used for output geometries.
   * @param value value which need to set.
   */
  public void setOutputSpatialReference(CoreSpatialReference value) {
    // A null spatial reference is sent as a 0 handle rather than rejected.
    nativeSetOutputSpatialReference(getNativeHandle(), (value != null ? value.c() : 0));
  }

  /**
   * Sets the travel mode used in the network analysis.
   * @param value value which need to set.
   */
  public void setTravelMode(CoreTravelMode value) {
    // A null travel mode is sent as a 0 handle rather than rejected.
    nativeSetTravelMode(getNativeHandle(), (value != null ? value.e() : 0));
  }

  /**
   * Sets the facilities.
   * @param value the facilities to use.
   */
  public void setFacilities(CoreVector value) {
    // A null vector is sent as a 0 handle, the same convention used by the other object-valued
    // setters in this class.
    nativeSetFacilities(getNativeHandle(), (value != null ? value.f() : 0));
  }

  /**
   * Sets how route geometries are returned in the result.
   * @param value value which need to set.
   */
  public void setRouteShapeType(RouteShapeType value) {
    // value is dereferenced with no null check, so passing null throws NullPointerException before
    // any native call is made.
    nativeSetRouteShapeType(getNativeHandle(), value.getValue());
  }

  /**
   * Sets how the start time is used.
   * @param value value which need to set.
   */
  public void setStartTimeUsage(StartTimeUsage value) {
    // As in setRouteShapeType, a null value throws NullPointerException before the native call.
    nativeSetStartTimeUsage(getNativeHandle(), value.getValue());
  }

  /**
   * Sets the travel direction.
   * @param value value which need to set.
   */
  public void setTravelDirection(TravelDirection value) {
    // A null value throws NullPointerException before the native call.
    nativeSetTravelDirection(getNativeHandle(), value.getValue());
  }

  /**
   * Sets the distance units used for directions.
   * @param value value which need to set.
   */
  public void setDirectionsDistanceUnits(UnitSystem2 value) {
    // A null value throws NullPointerException before the native call.
    nativeSetDirectionsDistanceUnits(getNativeHandle(), value.getValue());
  }

  /**
   * Sets the style used for directions.
   * @param value value which need to set.
   */
  public void setDirectionsStyle(DirectionsStyle value) {
    // A null value throws NullPointerException before the native call.
    nativeSetDirectionsStyle(getNativeHandle(), value.getValue());
  }

  /**
   * Sets the where clause used to query features for the given name.
   * @param fromName the name whose where clause is set.
   * @param whereClauseValue  new value which need to set.
   */
  public void setSearchWhereClause(String fromName, String whereClauseValue) {
    // Both strings are passed to native code as they are; neither is checked for null here.
    nativeSetSearchWhereClause(getNativeHandle(), fromName, whereClauseValue);
  }

  /**
   * Sets whether the task returns directions.
   * 
   * Type:
   * bool
   * @param value value which need to set.
   */
  public void setReturnDirections(boolean value) {
    nativeSetReturnDirections(getNativeHandle(), value);
  }

  /**
   * Clears the list of incidents.
   */
  public void clearIncidents() {
    nativeClearIncidents(getNativeHandle());
  }

  /**
   * Sets the incidents from a feature table.
   * @param featureTable the feature table holding the incidents.
   * @param parameters the query parameters used to select features.
   */
  public void setIncidentsWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters parameters) {
    nativeSetIncidentsWithFeatureTable(getNativeHandle(), (featureTable != null ? featureTable.r() : 0), (parameters != null ? parameters.c() : 0));
  }

  /**
   * Sets the incidents.
   * @param value the incidents to use.
   */
  public void setIncidents(CoreVector value) {
    nativeSetIncidents(getNativeHandle(), (value != null ? value.f() : 0));
  }

  /**
   * Sets the language used for directions.
   * 
   * Type:
   * String
   * @param value value which need to set.
   */
  public void setDirectionsLanguage(String value) {
    // The setter hands over a Java String, while getDirectionsLanguage decodes UTF-8 bytes
    // returned from native code.
    nativeSetDirectionsLanguage(getNativeHandle(), value);
  }

  /**
   * Sets whether point barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   * @param value value which need to set.
   */
  public void setReturnPointBarriers(boolean value) {
    nativeSetReturnPointBarriers(getNativeHandle(), value);
  }

  /**
   * Clears the list of point barriers.
   */
  public void clearPointBarriers() {
    nativeClearPointBarriers(getNativeHandle());
  }

  /**
   * Sets the point barriers from a feature table.
   * @param featureTable the feature table holding the barriers.
   * @param parameters the query parameters used to select features.
   */
  public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters parameters) {
    nativeSetPointBarriersWithFeatureTable(getNativeHandle(), (featureTable != null ? featureTable.r() : 0), (parameters != null ? parameters.c() : 0));
  }

  /**
   * Sets the point barriers.
   * @param value the point barriers to use.
   */
  public void setPointBarriers(CoreVector value) {
    nativeSetPointBarriers(getNativeHandle(), (value != null ? value.f() : 0));
  }

  /**
   * Sets whether polygon barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   * @param value value which need to set.
   */
  public void setReturnPolygonBarriers(boolean value) {
    nativeSetReturnPolygonBarriers(getNativeHandle(), value);
  }

  /**
   * Clears the list of polygon barriers.
   */
  public void clearPolygonBarriers() {
    nativeClearPolygonBarriers(getNativeHandle());
  }

  /**
   * Sets the polygon barriers from a feature table.
   * @param featureTable the feature table holding the barriers.
   * @param parameters the query parameters used to select features.
   */
  public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters parameters) {
    nativeSetPolygonBarriersWithFeatureTable(getNativeHandle(), (featureTable != null ? featureTable.r() : 0), (parameters != null ? parameters.c() : 0));
  }

  /**
   * Sets the polygon barriers.
   * @param value the polygon barriers to use.
   */
  public void setPolygonBarriers(CoreVector value) {
    nativeSetPolygonBarriers(getNativeHandle(), (value != null ? value.f() : 0));
  }

  /**
   * Sets whether polyline barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   * @param value value which need to set.
   */
  public void setReturnPolylineBarriers(boolean value) {
    nativeSetReturnPolylineBarriers(getNativeHandle(), value);
  }

  /**
   * Clears the list of polyline barriers.
   */
  public void clearPolylineBarriers() {
    nativeClearPolylineBarriers(getNativeHandle());
  }

  /**
   * Sets the polyline barriers from a feature table.
   * @param featureTable the feature table holding the barriers.
   * @param parameters the query parameters used to select features.
   */
  public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters parameters) {
    nativeSetPolylineBarriersWithFeatureTable(getNativeHandle(), (featureTable != null ? featureTable.r() : 0), (parameters != null ? parameters.c() : 0));
  }

  /**
   * Sets the polyline barriers.
   * @param value the polyline barriers to use.
   */
  public void setPolylineBarriers(CoreVector value) {
    nativeSetPolylineBarriers(getNativeHandle(), (value != null ? value.f() : 0));
  }

  /**
   * Sets whether the task returns routes as part of the result.
   * 
   * Type:
   * bool
   * @param value value which need to set.
   */
  public void setReturnRoutes(boolean value) {
    nativeSetReturnRoutes(getNativeHandle(), value);
  }

  /**
   * Makes a copy of this CoreClosestFacilityParameters object.
   */
  @Override
  public CoreClosestFacilityParameters clone() {
    // Does not call super.clone(), so the class does not need to implement Cloneable. The handle
    // returned by nativeClone is owned by the new instance and released when that instance is
    // finalized. A zero handle gives null.
    return CoreClosestFacilityParameters.fromNativeHandle(nativeClone(getNativeHandle()));
  }

  /**
   * Releases the native object when the wrapper is garbage collected. Exceptions from dispose are
   * printed rather than rethrown, because the JVM ignores an exception that escapes a finalizer.
   * Only Exception is caught, so an Error still propagates, but super.finalize() runs in every
   * case.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityParameters.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /**
   * Gets the names of the attributes to accumulate.
   */
  public CoreVector getAccumulateAttributeNames() {
    return CoreVector.b(nativeGetAccumulateAttributeNames(getNativeHandle()));
  }

  /**
   * Gets the default impedance cutoff value.
   * 
   * Type:
   * double
   */
  public double getDefaultImpedanceCutoff() {
    return nativeGetDefaultImpedanceCutoff(getNativeHandle());
  }

  /**
   * Gets the default number of target facilities to find.
   * 
   * Type:
   * int
   */
  public int getDefaultTargetFacilityCount() {
    return nativeGetDefaultTargetFacilityCount(getNativeHandle());
  }

  /**
   * Gets the distance units used for directions.
   */
  public UnitSystem2 getDirectionsDistanceUnits() {
    return UnitSystem2.fromValue(nativeGetDirectionsDistanceUnits(getNativeHandle()));
  }

  /**
   * Gets the language used for directions.
   * 
   * Type:
   * String
   */
  public String getDirectionsLanguage() {
    byte[] bytes      = nativeGetDirectionsLanguage(getNativeHandle());
    String returnVal = null;
    if ( bytes != null) {
      try {
        // Same decoding as getSearchWhereClause: null bytes give null, and the UTF-8 catch only
        // rewraps the checked exception.
        returnVal = new String(bytes, "UTF-8");
      } catch ( UnsupportedEncodingException e ) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return returnVal;
  }

  /**
   * Gets the style used for directions.
   */
  public DirectionsStyle getDirectionsStyle() {
    return DirectionsStyle.fromValue(nativeGetDirectionsStyle(getNativeHandle()));
  }

  /**
   * Gets the spatial reference used for output geometries.
   */
  public CoreSpatialReference getOutputSpatialReference() {
    return CoreSpatialReference.a(nativeGetOutputSpatialReference(getNativeHandle()));
  }

  /**
   * Gets whether the task returns directions.
   * 
   * Type:
   * bool
   */
  public boolean getReturnDirections() {
    return nativeGetReturnDirections(getNativeHandle());
  }

  /**
   * Gets whether point barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  public boolean getReturnPointBarriers() {
    return nativeGetReturnPointBarriers(getNativeHandle());
  }

  /**
   * Gets whether polygon barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  public boolean getReturnPolygonBarriers() {
    return nativeGetReturnPolygonBarriers(getNativeHandle());
  }

  /**
   * Gets whether polyline barriers are returned in the analysis result.
   * 
   * Type:
   * bool
   */
  public boolean getReturnPolylineBarriers() {
    return nativeGetReturnPolylineBarriers(getNativeHandle());
  }

  /**
   * Gets whether the task returns routes as part of the result.
   * 
   * Type:
   * bool
   */
  public boolean getReturnRoutes() {
    return nativeGetReturnRoutes(getNativeHandle());
  }

  /**
   * Gets how route geometries are returned in the result.
   */
  public RouteShapeType getRouteShapeType() {
    return RouteShapeType.fromValue(nativeGetRouteShapeType(getNativeHandle()));
  }

  /**
   * Gets the start time for the analysis.
   */
  public CoreDateTime getStartTime() {
    return CoreDateTime.a(nativeGetStartTime(getNativeHandle()));
  }

  /**
   * Gets how the start time is used.
   */
  public StartTimeUsage getStartTimeUsage() {
    return StartTimeUsage.fromValue(nativeGetStartTimeUsage(getNativeHandle()));
  }

  /**
   * Gets the travel direction.
   */
  public TravelDirection getTravelDirection() {
    return TravelDirection.fromValue(nativeGetTravelDirection(getNativeHandle()));
  }

  /**
   * Gets the travel mode used in the network analysis.
   */
  public CoreTravelMode getTravelMode() {
    return CoreTravelMode.a(nativeGetTravelMode(getNativeHandle()));
  }
}
