/*
 * Wraps a native service-area facility: a point with a name, id, curb approach, per-attribute
 * added costs, bearing and navigation settings, and a location status. Each getter and setter
 * forwards the public handle field to a static native method. Enums cross as ints, and the name
 * comes back as UTF-8 bytes. An instance creates its native object from a point, copies one
 * through clone(), or adopts one through fromHandle(), and the finalizer frees it at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaFacility {
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISRuntimeEnvironment.initialize();
   }

   /**
    * Allocates nothing, so handle stays 0; fromHandle() relies on this to attach an existing
    * handle.
    */
   public CoreServiceAreaFacility() {
   }
   public CoreServiceAreaFacility(CorePoint point) {
      // A null point is passed as 0 to the native create call.
      handle = nativeCreateWithPoint(point != null ? point.d() : 0);
   }

   public double getAddedCost(String attributeName) {
      // Costs are keyed by attribute name, and the name string is passed to native code unchanged.
      return nativeGetAddedCost(getHandle(), attributeName);
   }

   private static native double nativeGetAddedCost(long handle, String attributeName);

   @Override
   public CoreServiceAreaFacility clone() {
      // The native side makes the copy and fromHandle() wraps it, so a zero copy handle makes
      // clone() return null.
      return fromHandle(nativeClone(getHandle()));
   }

   private static native long nativeClone(long handle);

   public void setCurrentBearing(double bearing) {
      nativeSetCurrentBearing(getHandle(), bearing);
   }

   private static native void nativeSetCurrentBearing(long handle, double bearing);

   public void setFacilityId(int facilityId) {
      nativeSetFacilityId(getHandle(), facilityId);
   }

   private static native void nativeSetFacilityId(long handle, int facilityId);

   public void setNetworkLocation(CoreNetworkLocation location) {
      // A null location is passed as 0.
      nativeSetNetworkLocation(getHandle(), location != null ? location.b() : 0);
   }

   private static native void nativeSetNetworkLocation(long handle, long locationHandle);

   public void setCurbApproach(CoreCurbApproach curbApproach) {
      // curbApproach must not be null, since getValue() is called on it.
      nativeSetCurbApproach(getHandle(), curbApproach.getValue());
   }

   private static native void nativeSetCurbApproach(long handle, int curbApproach);

   public void setAddedCost(String attributeName, double cost) {
      // Pairs with getAddedCost(): the cost is stored under attributeName.
      nativeSetAddedCost(getHandle(), attributeName, cost);
   }

   private static native void nativeSetAddedCost(long handle, String attributeName, double cost);

   public void setCurrentBearingTolerance(double tolerance) {
      nativeSetCurrentBearingTolerance(getHandle(), tolerance);
   }

   private static native void nativeSetCurrentBearingTolerance(long handle, double tolerance);

   public void setName(String name) {
      nativeSetName(getHandle(), name);
   }

   private static native void nativeSetName(long handle, String name);

   public CoreCurbApproach getCurbApproach() {
      return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
   }

   private static native int nativeGetCurbApproach(long handle);

   public void setNavigationLatency(double latency) {
      nativeSetNavigationLatency(getHandle(), latency);
   }

   private static native void nativeSetNavigationLatency(long handle, double latency);

   public double getCurrentBearing() {
      return nativeGetCurrentBearing(getHandle());
   }

   private static native double nativeGetCurrentBearing(long handle);

   public void setNavigationSpeed(double speed) {
      nativeSetNavigationSpeed(getHandle(), speed);
   }

   private static native void nativeSetNavigationSpeed(long handle, double speed);

   public double getCurrentBearingTolerance() {
      return nativeGetCurrentBearingTolerance(getHandle());
   }

   private static native double nativeGetCurrentBearingTolerance(long handle);

   public double getDistanceToNetworkLocation() {
      return nativeGetDistanceToNetworkLocation(getHandle());
   }

   private static native double nativeGetDistanceToNetworkLocation(long handle);

   @Override
   public void finalize() throws Throwable {
      try {
         // An exception from dispose() is printed, not rethrown, so super.finalize() still runs.
         dispose();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreServiceAreaFacility.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   private void dispose() {
      // compareAndSet lets only the first call free the native object.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         // Cleared so getHandle() returns 0 once the native object is freed.
         handle = 0L;
      }
   }

   public int getFacilityId() {
      return nativeGetFacilityId(getHandle());
   }

   private static native int nativeGetFacilityId(long handle);

   public CorePoint getGeometry() {
      return CorePoint.b(nativeGetGeometry(getHandle()));
   }

   private static native long nativeGetGeometry(long handle);

   public long getHandle() {
      return handle;
   }

   public CoreVector getImpedanceCutoffs() {
      // The cutoffs come back as a CoreVector built from the handle the native call returns.
      return CoreVector.b(nativeGetImpedanceCutoffs(getHandle()));
   }

   private static native long nativeGetImpedanceCutoffs(long handle);

   public LocationStatus getLocationStatus() {
      return LocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
   }

   private static native int nativeGetLocationStatus(long handle);

   public String getName() {
      String value = null;
      byte[] byteArray = nativeGetName(getHandle());
      // A null byte array from native code gives a null name rather than an empty string.
      if (byteArray != null) {
         try {
            // Every Java platform must support UTF-8, so the ArcGISRuntimeException in the catch
            // is not expected to be thrown in practice.
            value = new String(byteArray, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
         }
      }

      return value;
   }

   private static native byte[] nativeGetName(long handle);

   public double getNavigationLatency() {
      return nativeGetNavigationLatency(getHandle());
   }

   private static native double nativeGetNavigationLatency(long handle);

   public double getNavigationSpeed() {
      return nativeGetNavigationSpeed(getHandle());
   }

   private static native double nativeGetNavigationSpeed(long handle);

   public CoreNetworkLocation getNetworkLocation() {
      return CoreNetworkLocation.a(nativeGetNetworkLocation(getHandle()));
   }

   private static native long nativeGetNetworkLocation(long handle);

   // Replaces the native object of a new instance with the given handle.
   public static CoreServiceAreaFacility fromHandle(long handle) {
      CoreServiceAreaFacility value = null;
      if (handle != 0) {
         value = new CoreServiceAreaFacility();
         // The no-arg constructor leaves handle at 0, so this destroy branch is skipped and the
         // given handle is simply adopted.
         if (value.handle != 0) {
            nativeDestroy(value.handle);
         }
         value.handle = handle;
      }

      return value;
   }

   public long handle;
   public static native void nativeDestroy(long handle);
   private static native long nativeCreateWithPoint(long pointHandle);
}
