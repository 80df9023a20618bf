package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The CoreClosestFacilityRoute class represents information about a closest facility route.
 */
public class CoreClosestFacilityRoute {

  static {
    // Runs once on class load, so the runtime environment is initialized before any native method
    // here is called.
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
   * Used by CoreClosestFacilityResult.getRoute. A zero handle gives null; otherwise the instance
   * owns the handle and destroys it when finalized.
   */
  public static CoreClosestFacilityRoute fromNativeHandle(long handle) {
    CoreClosestFacilityRoute instance = null;
    if (handle != 0) {
      instance = new CoreClosestFacilityRoute();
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
    // compareAndSet lets only the first caller destroy the handle; the field is then zeroed so the
    // released handle is not handed out again.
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
   * Gets the accumulated cost of the given name for this route.
   */
  private static native double nativeGetCost(long handle, String costName);
  
  /**
   * Gets the curb approach at arrival.
   */
  private static native int nativeGetArrivalCurbApproach(long handle);
  
  /**
   * Gets the curb approach at departure.
   */
  private static native int nativeGetDepartureCurbApproach(long handle);
  
  /**
   * Gets the direction maneuvers of the route.
   */
  private static native long nativeGetDirectionManeuvers(long handle);
  
  /**
   * Gets the route end time.
   */
  private static native long nativeGetEndTime(long handle);
  
  /**
   * Gets the route end time shift.
   * 
   * Type:
   * double
   */
  private static native double nativeGetEndTimeShift(long handle);
  
  /**
   * Gets the geometry of the route.
   */
  private static native long nativeGetRouteGeometry(long handle);
  
  /**
   * Gets the route start time.
   */
  private static native long nativeGetStartTime(long handle);
  
  /**
   * Gets the route start time shift.
   * 
   * Type:
   * double
   */
  private static native double nativeGetStartTimeShift(long handle);
  
  /**
   * Gets the total length of the route.
   */
  private static native double nativeGetTotalLength(long handle);
  
  /**
   * Gets the total time of the route.
   */
  private static native double nativeGetTotalTime(long handle);
  
  /**
   * Gets the travel time of the route.
   */
  private static native double nativeGetTravelTime(long handle);

  /**
   * Gets the accumulated cost of the given name for this route.
   * @param costName the name of the cost.
   * @return the cost value.
   */
  public double getCost(String costName) {
    // costName is passed to native code unchanged, with no null check in Java.
    return nativeGetCost(getNativeHandle(), costName);
  }

  /**
   * Gets the curb approach at arrival.
   */
  public CoreCurbApproach getArrivalCurbApproach() {
    // Arrival and departure both convert their native int through CoreCurbApproach.a.
    return CoreCurbApproach.fromValue(nativeGetArrivalCurbApproach(getNativeHandle()));
  }

  /**
   * Gets the curb approach at departure.
   */
  public CoreCurbApproach getDepartureCurbApproach() {
    return CoreCurbApproach.fromValue(nativeGetDepartureCurbApproach(getNativeHandle()));
  }

  /**
   * Gets the direction maneuvers of the route.
   */
  public CoreArray getDirectionManeuvers() {
    return CoreArray.c(nativeGetDirectionManeuvers(getNativeHandle()));
  }

  /**
   * Gets the route end time.
   */
  public CoreDateTime getEndTime() {
    return CoreDateTime.a(nativeGetEndTime(getNativeHandle()));
  }

  /**
   * Gets the route end time shift.
   * 
   * Type:
   * double
   */
  public double getEndTimeShift() {
    return nativeGetEndTimeShift(getNativeHandle());
  }

  /**
   * Releases the native route when the wrapper is collected. Exceptions from dispose are printed
   * rather than rethrown, and super.finalize() always runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityRoute.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /**
   * Gets the geometry of the route.
   */
  public CoreGeometry getRouteGeometry() {
    return CoreGeometry.fromHandle(nativeGetRouteGeometry(getNativeHandle()));
  }

  /**
   * Gets the route start time.
   */
  public CoreDateTime getStartTime() {
    return CoreDateTime.a(nativeGetStartTime(getNativeHandle()));
  }

  /**
   * Gets the route start time shift.
   * 
   * Type:
   * double
   */
  public double getStartTimeShift() {
    return nativeGetStartTimeShift(getNativeHandle());
  }

  /**
   * Gets the total length of the route.
   */
  public double getTotalLength() {
    return nativeGetTotalLength(getNativeHandle());
  }

  /**
   * Gets the total time of the route.
   */
  public double getTotalTime() {
    return nativeGetTotalTime(getNativeHandle());
  }

  /**
   * Gets the travel time of the route.
   */
  public double getTravelTime() {
    return nativeGetTravelTime(getNativeHandle());
  }
}
