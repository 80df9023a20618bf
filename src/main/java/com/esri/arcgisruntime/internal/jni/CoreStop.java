/*
 * Wraps a native routing stop. Its settable values are point geometry, network location, stop
 * type, curb approach, time window, named added costs, bearing, navigation settings, name and
 * route name. Values such as arrival and departure times, wait and violation times, sequence and
 * cumulative cost can only be read here. The point constructor creates the native object, while
 * fromHandle adopts an existing pointer, as clone does with the copy native code returns. Every
 * accessor forwards the handle to a static native method: enums cross as ints, strings return as
 * UTF-8 bytes, and date-times and locations return as handles wrapped by their own factory. The
 * pointer is destroyed once, from the finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStop {

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Set by the first dispose call so the native stop is destroyed at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreStop() {
    handle = 0;
  }

  /**
   * A null point is sent as handle 0 to the native create call.
   */
  public CoreStop(CorePoint geometry) {
    long vGeometry = geometry != null ? geometry.getHandle() : 0;
    long ptr = nativeCreateWithPoint(vGeometry);
    handle = ptr;
  }

  private static native long nativeCreateWithPoint(long geometry);

  public static native void nativeDestroy(long ptr);

  /**
   * Raw native pointer, where 0 means no native object; fromHandle and dispose assign it directly.
   */
  public long handle;

  public long getHandle() {
    return handle;
  }

  /**
   * A 0 pointer gives null. Otherwise the new wrapper owns ptr and destroys it when finalized.
   */
  public static CoreStop fromHandle(long ptr) {
    CoreStop result = null;
    if (ptr != 0) {
      CoreStop ret = new CoreStop();

      if (ret.handle != 0) {
        nativeDestroy(ret.handle);
      }
      ret.handle = ptr;
      result = ret;
    }
    return result;
  }

  /**
   * The bearing is passed through unchanged, with no range check on the Java side.
   */
  public void setCurrentBearing(double currentBearing) {
    nativeSetCurrentBearing(getHandle(), currentBearing);
  }

  private static native void nativeSetCurrentBearing(long ptr, double currentBearing);

  public void setStopId(int stopId) {
    nativeSetStopId(getHandle(), stopId);
  }

  private static native void nativeSetStopId(long ptr, int stopId);

  /**
   * A null end time is sent as handle 0; the other object setters in this class follow the same
   * rule.
   */
  public void setTimeWindowEnd(CoreDateTime timeWindowEnd) {
    long vTimeWindowEnd = timeWindowEnd != null ? timeWindowEnd.getHandle() : 0;
    nativeSetTimeWindowEnd(getHandle(), vTimeWindowEnd);
  }

  private static native void nativeSetTimeWindowEnd(long ptr, long timeWindowEnd);

  public void setNetworkLocation(CoreNetworkLocation networkLocation) {
    long vNetworkLocation = networkLocation != null ? networkLocation.getHandle() : 0;
    nativeSetNetworkLocation(getHandle(), vNetworkLocation);
  }

  private static native void nativeSetNetworkLocation(long ptr, long networkLocation);

  public void setGeometry(CorePoint geometry) {
    long vGeometry = geometry != null ? geometry.getHandle() : 0;
    nativeSetGeometry(getHandle(), vGeometry);
  }

  private static native void nativeSetGeometry(long ptr, long geometry);

  /**
   * A null stop type throws NullPointerException at getValue before the native call, and
   * setCurbApproach behaves the same way.
   */
  public void setStopType(StopType stopType) {
    nativeSetStopType(getHandle(), stopType.getValue());
  }

  private static native void nativeSetStopType(long ptr, int stopType);

  public void setCurbApproach(CoreCurbApproach curbApproach) {
    nativeSetCurbApproach(getHandle(), curbApproach.getValue());
  }

  private static native void nativeSetCurbApproach(long ptr, int curbApproach);

  /**
   * The cost is set against a named cost attribute, and getAddedCost reads it back given the same
   * name.
   */
  public void setAddedCost(String costAttributeName, double addedCost) {
    nativeSetAddedCost(getHandle(), costAttributeName, addedCost);
  }

  private static native void nativeSetAddedCost(long ptr, String costAttributeName, double addedCost);

  public void setCurrentBearingTolerance(double currentBearingTolerance) {
    nativeSetCurrentBearingTolerance(getHandle(), currentBearingTolerance);
  }

  private static native void nativeSetCurrentBearingTolerance(long ptr, double currentBearingTolerance);

  public void setTimeWindowStart(CoreDateTime timeWindowStart) {
    long vTimeWindowStart = timeWindowStart != null ? timeWindowStart.getHandle() : 0;
    nativeSetTimeWindowStart(getHandle(), vTimeWindowStart);
  }

  private static native void nativeSetTimeWindowStart(long ptr, long timeWindowStart);

  public void setNavigationLatency(double navigationLatency) {
    nativeSetNavigationLatency(getHandle(), navigationLatency);
  }

  private static native void nativeSetNavigationLatency(long ptr, double navigationLatency);

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  private static native void nativeSetName(long ptr, String name);

  public void setNavigationSpeed(double navigationSpeed) {
    nativeSetNavigationSpeed(getHandle(), navigationSpeed);
  }

  private static native void nativeSetNavigationSpeed(long ptr, double navigationSpeed);

  public void setRouteName(String routeName) {
    nativeSetRouteName(getHandle(), routeName);
  }

  private static native void nativeSetRouteName(long ptr, String routeName);

  /**
   * This getter pairs with setCurbApproach. The arrival and departure variants below have no
   * setter in this class.
   */
  public CoreCurbApproach getCurbApproach() {
    CoreCurbApproach result = null;
    int value = nativeGetCurbApproach(getHandle());
    result = CoreCurbApproach.fromValue(value);
    return result;
  }

  private static native int nativeGetCurbApproach(long ptr);

  public CoreCurbApproach getDepartureCurbApproach() {
    CoreCurbApproach result = null;
    int value = nativeGetDepartureCurbApproach(getHandle());
    result = CoreCurbApproach.fromValue(value);
    return result;
  }

  private static native int nativeGetDepartureCurbApproach(long ptr);

  public CoreCurbApproach getArrivalCurbApproach() {
    CoreCurbApproach result = null;
    int value = nativeGetArrivalCurbApproach(getHandle());
    result = CoreCurbApproach.fromValue(value);
    return result;
  }

  private static native int nativeGetArrivalCurbApproach(long ptr);

  /**
   * Primitive getters copy the native double straight through; the initial 0 is always
   * overwritten.
   */
  public double getCurrentBearingTolerance() {
    double result = 0;
    double value = nativeGetCurrentBearingTolerance(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetCurrentBearingTolerance(long ptr);

  /**
   * Arrival and departure time shifts, violation time, wait time and distance to the network
   * location have getters only.
   */
  public double getArrivalTimeShift() {
    double result = 0;
    double value = nativeGetArrivalTimeShift(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetArrivalTimeShift(long ptr);

  public double getDepartureTimeShift() {
    double result = 0;
    double value = nativeGetDepartureTimeShift(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetDepartureTimeShift(long ptr);

  public double getViolationTime() {
    double result = 0;
    double value = nativeGetViolationTime(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetViolationTime(long ptr);

  /**
   * Arrival time, like the other date-time getters, comes back as a handle wrapped by
   * CoreDateTime.fromHandle.
   */
  public CoreDateTime getArrivalTime() {
    CoreDateTime result = null;
    long value = nativeGetArrivalTime(getHandle());
    result = CoreDateTime.fromHandle(value);
    return result;
  }

  private static native long nativeGetArrivalTime(long ptr);

  public CoreDateTime getTimeWindowEnd() {
    CoreDateTime result = null;
    long value = nativeGetTimeWindowEnd(getHandle());
    result = CoreDateTime.fromHandle(value);
    return result;
  }

  private static native long nativeGetTimeWindowEnd(long ptr);

  public CoreDateTime getTimeWindowStart() {
    CoreDateTime result = null;
    long value = nativeGetTimeWindowStart(getHandle());
    result = CoreDateTime.fromHandle(value);
    return result;
  }

  private static native long nativeGetTimeWindowStart(long ptr);

  /**
   * The native int is mapped to a LocationStatus through fromValue, and there is no setter for it
   * here.
   */
  public LocationStatus getLocationStatus() {
    LocationStatus result = null;
    int value = nativeGetLocationStatus(getHandle());
    result = LocationStatus.fromValue(value);
    return result;
  }

  private static native int nativeGetLocationStatus(long ptr);

  public CoreDateTime getDepartureTime() {
    CoreDateTime result = null;
    long value = nativeGetDepartureTime(getHandle());
    result = CoreDateTime.fromHandle(value);
    return result;
  }

  private static native long nativeGetDepartureTime(long ptr);

  public double getCurrentBearing() {
    double result = 0;
    double value = nativeGetCurrentBearing(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetCurrentBearing(long ptr);

  /**
   * Null bytes give null; otherwise they are decoded as UTF-8, and the encoding exception is
   * rethrown as ArcGISRuntimeException with the original as cause.
   */
  public String getName() {
    String result = null;
    byte[] value = nativeGetName(getHandle());
    try {
      if (value != null) {
        result = new String(value, "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }

  private static native byte[] nativeGetName(long ptr);

  public StopType getStopType() {
    StopType result = null;
    int value = nativeGetStopType(getHandle());
    result = StopType.fromValue(value);
    return result;
  }

  private static native int nativeGetStopType(long ptr);

  /**
   * The returned handle is wrapped by CoreNetworkLocation.fromHandle.
   */
  public CoreNetworkLocation getNetworkLocation() {
    CoreNetworkLocation result = null;
    long value = nativeGetNetworkLocation(getHandle());
    result = CoreNetworkLocation.fromHandle(value);
    return result;
  }

  private static native long nativeGetNetworkLocation(long ptr);

  public double getNavigationSpeed() {
    double result = 0;
    double value = nativeGetNavigationSpeed(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetNavigationSpeed(long ptr);

  /**
   * Reads the added cost for one named cost attribute, the value that setAddedCost stores under
   * that name.
   */
  public double getAddedCost(String costAttributeName) {
    double result = 0;
    double value = nativeGetAddedCost(getHandle(), costAttributeName);
    result = value;
    return result;
  }

  private static native double nativeGetAddedCost(long ptr, String costAttributeName);

  /**
   * Cumulative cost is also looked up by cost attribute name and has no setter here.
   */
  public double getCumulativeCost(String costAttributeName) {
    double result = 0;
    double value = nativeGetCumulativeCost(getHandle(), costAttributeName);
    result = value;
    return result;
  }

  private static native double nativeGetCumulativeCost(long ptr, String costAttributeName);

  /**
   * Decoded the same way as getName.
   */
  public String getRouteName() {
    String result = null;
    byte[] value = nativeGetRouteName(getHandle());
    try {
      if (value != null) {
        result = new String(value, "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }

  private static native byte[] nativeGetRouteName(long ptr);

  public double getDistanceToNetworkLocation() {
    double result = 0;
    double value = nativeGetDistanceToNetworkLocation(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetDistanceToNetworkLocation(long ptr);

  public double getNavigationLatency() {
    double result = 0;
    double value = nativeGetNavigationLatency(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetNavigationLatency(long ptr);

  /**
   * Unlike the other object getters, the point is wrapped with CorePoint.fromPointer rather than
   * fromHandle.
   */
  public CorePoint getGeometry() {
    CorePoint result = null;
    long value = nativeGetGeometry(getHandle());
    result = CorePoint.fromPointer(value);
    return result;
  }

  private static native long nativeGetGeometry(long ptr);

  public double getWaitTime() {
    double result = 0;
    double value = nativeGetWaitTime(getHandle());
    result = value;
    return result;
  }

  private static native double nativeGetWaitTime(long ptr);

  /**
   * Sequence has only this getter in this class, and the native int is returned as is.
   */
  public int getSequence() {
    int result = 0;
    int value = nativeGetSequence(getHandle());
    result = value;
    return result;
  }

  private static native int nativeGetSequence(long ptr);

  public int getStopId() {
    int result = 0;
    int value = nativeGetStopId(getHandle());
    result = value;
    return result;
  }

  private static native int nativeGetStopId(long ptr);

  /**
   * Native code returns a handle to a separate stop, which fromHandle wraps so the clone owns and
   * later destroys its own pointer. A 0 result gives null.
   */
  @Override
  public CoreStop clone() {
    CoreStop result = null;
    long value = nativeClone(getHandle());
    result = fromHandle(value);
    return result;
  }

  private static native long nativeClone(long ptr);

  /**
   * Only the first call destroys a non-zero handle, then the handle is zeroed.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  /**
   * Exceptions from dispose are printed to standard error, not thrown, and super.finalize always
   * runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStop.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
