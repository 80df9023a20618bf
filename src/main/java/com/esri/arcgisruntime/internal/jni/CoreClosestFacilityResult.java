package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The CoreClosestFacilityResult class contains the results of a closest facility task.
 */
public class CoreClosestFacilityResult {

  static {
    // Runs once on class load, so the runtime environment is initialized before any native method
    // of this class is called.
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

  public long nativeHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A zero handle gives null. Otherwise the new instance owns the handle and destroys it when
   * finalized, so the same handle must not be wrapped twice.
   */
  public static CoreClosestFacilityResult fromNativeHandle(long handle) {
    CoreClosestFacilityResult instance = null;
    if (handle != 0) {
      instance = new CoreClosestFacilityResult();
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
    // Only the first call gets past compareAndSet, so nativeDestroy runs at most once per
    // instance.
    if (mDisposed.compareAndSet(false, true)) {
      if( getNativeHandle() != 0) {
        nativeDestroy(getNativeHandle());
      }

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
   * Gets the ranked facility indexes for the given incident.
   */
  private static native long nativeGetRankedFacilityIndexes(long handle, int incidentIndex);
  
  /**
   * Gets the facility costs of the given name for the given incident.
   */
  private static native long nativeGetFacilityCosts(long handle, String costName, int incidentIndex);
  
  /**
   * Gets the route between the given facility and incident.
   */
  private static native long nativeGetRoute(long handle, int facilityIndex, int incidentIndex);
  
  /**
   * Gets language used for directions.
   */
  private static native byte[] nativeGetDirectionsLanguage(long handle);
  
  /**
   * Gets the facilities that were used in the analysis.
   */
  private static native long nativeGetFacilities(long handle);
  
  /**
   * Gets the incidents that were used in the analysis.
   */
  private static native long nativeGetIncidents(long handle);
  
  /**
   * Gets the messages of the analysis.
   */
  private static native long nativeGetMessages(long handle);
  
  /**
   * Gets the point barriers used in the analysis.
   */
  private static native long nativeGetPointBarriers(long handle);
  
  /**
   * Gets the polygon barriers used in the analysis.
   */
  private static native long nativeGetPolygonBarriers(long handle);
  
  /**
   * Gets the polyline barriers used in the analysis.
   */
  private static native long nativeGetPolylineBarriers(long handle);
  /**
   * Gets the ranked facility indexes for the given incident.
   * @param incidentIndex the index of the incident.
   * @return the ranked facility indexes.
   */
  public CoreArray getRankedFacilityIndexes(int incidentIndex) {
    // incidentIndex reaches native code with no range check in Java.
    return CoreArray.c(nativeGetRankedFacilityIndexes(getNativeHandle(), incidentIndex));
  }

  /**
   * Gets the facility costs of the given name for the given incident.
   * @param costName the name of the cost.
   * @param incidentIndex the index of the incident.
   * @return the facility costs.
   */
  public CoreArray getFacilityCosts(String costName, int incidentIndex) {
    return CoreArray.c(nativeGetFacilityCosts(getNativeHandle(), costName, incidentIndex));
  }

  /**
   * Gets the route between the given facility and incident.
   * @param facilityIndex the index of the facility.
   * @param incidentIndex the index of the incident.
   * @return the route, or null.
   */
  public CoreClosestFacilityRoute getRoute(int facilityIndex, int incidentIndex) {
    // The returned route owns the new handle. If native code returns 0 for this facility and
    // incident pair, the result is null.
    return CoreClosestFacilityRoute.fromNativeHandle(nativeGetRoute(getNativeHandle(), facilityIndex, incidentIndex));
  }

  /**
   * Gets language used for directions.
   */
  public String getDirectionsLanguage() {
    byte[] bytes      = nativeGetDirectionsLanguage(getNativeHandle());
    String returnVal = null;
    if ( bytes != null) {
      try {
        // Null bytes give null. UTF-8 is always supported, so the catch only converts the checked
        // exception to ArcGISRuntimeException.
        returnVal = new String(bytes, "UTF-8");
      } catch ( UnsupportedEncodingException e ) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return returnVal;
  }

  /**
   * Gets the facilities that were used in the analysis.
   */
  public CoreArray getFacilities() {
    return CoreArray.c(nativeGetFacilities(getNativeHandle()));
  }

  /**
   * Gets the incidents that were used in the analysis.
   */
  public CoreArray getIncidents() {
    return CoreArray.c(nativeGetIncidents(getNativeHandle()));
  }

  /**
   * Gets the messages of the analysis.
   */
  public CoreArray getMessages() {
    return CoreArray.c(nativeGetMessages(getNativeHandle()));
  }

  /**
   * Releases the native result when the wrapper is collected. Exceptions from dispose are printed,
   * not rethrown, and super.finalize() always runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityResult.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /**
   * Gets the point barriers used in the analysis.
   */
  public CoreArray getPointBarriers() {
    return CoreArray.c(nativeGetPointBarriers(getNativeHandle()));
  }

  /**
   * Gets the polygon barriers used in the analysis.
   */
  public CoreArray getPolygonBarriers() {
    return CoreArray.c(nativeGetPolygonBarriers(getNativeHandle()));
  }

  /**
   * Gets the polyline barriers used in the analysis.
   */
  public CoreArray getPolylineBarriers() {
    return CoreArray.c(nativeGetPolylineBarriers(getNativeHandle()));
  }
}
