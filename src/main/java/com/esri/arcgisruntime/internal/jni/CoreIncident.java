/*
 * Wraps a native routing incident, which has a location, network location, curb approach, bearing
 * and bearing tolerance, impedance cutoff, navigation latency and speed, target facility count,
 * name, id, and per-attribute added costs. An incident is created from a point, adopted from a
 * handle, or copied with clone. Getters and setters pass the handle to static native methods,
 * converting enums through their int values and reading the name as UTF-8 bytes. The native object
 * is released once, when the garbage collector finalizes the wrapper.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIncident {

  private final AtomicBoolean mDisposed;
  /**
   * 0 means no native incident is held; dispose resets the field to 0 after the release.
   */
  public long handle;

  static {
    // Makes sure the runtime environment is initialized before any native call of this class.
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreIncident() {
    mDisposed = new AtomicBoolean(false);
  }

  public CoreIncident(CorePoint point) {
    mDisposed = new AtomicBoolean(false);
    // A null point is passed to native code as handle 0.
    handle = nativeCreateWithPoint(point != null ? point.getHandle() : 0L);
  }

  // Wraps an existing native handle, releasing any handle the new instance already held.
  public static CoreIncident fromNative(long handle) {
    CoreIncident incident = null;
    if (handle != 0L) {
      incident = new CoreIncident();
      if (incident.handle != 0L) {
        nativeDestroy(incident.handle);
      }
      incident.handle = handle;
    }
    return incident;
  }

  private void dispose() {
    // compareAndSet ensures that only the first call releases the handle, and resetting it to 0
    // afterwards keeps later getHandle calls from returning the released value.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      this.handle = 0L;
    }
  }

  private static native long nativeClone(long handle);

  private static native long nativeCreateWithPoint(long pointHandle);

  public static native void nativeDestroy(long handle);

  private static native double nativeGetAddedCost(long handle, String attributeName);

  private static native int nativeGetCurbApproach(long handle);

  private static native double nativeGetCurrentBearing(long handle);

  private static native double nativeGetCurrentBearingTolerance(long handle);

  private static native double nativeGetDistanceToNetworkLocation(long handle);

  private static native long nativeGetGeometry(long handle);

  private static native double nativeGetImpedanceCutoff(long handle);

  private static native int nativeGetIncidentId(long handle);

  private static native int nativeGetLocationStatus(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native double nativeGetNavigationLatency(long handle);

  private static native double nativeGetNavigationSpeed(long handle);

  private static native long nativeGetNetworkLocation(long handle);

  private static native int nativeGetTargetFacilityCount(long handle);

  private static native void nativeSetAddedCost(long handle, String attributeName, double addedCost);

  private static native void nativeSetCurbApproach(long handle, int curbApproach);

  private static native void nativeSetCurrentBearing(long handle, double currentBearing);

  private static native void nativeSetCurrentBearingTolerance(long handle, double currentBearingTolerance);

  private static native void nativeSetImpedanceCutoff(long handle, double impedanceCutoff);

  private static native void nativeSetIncidentId(long handle, int incidentId);

  private static native void nativeSetName(long handle, String name);

  private static native void nativeSetNavigationLatency(long handle, double navigationLatency);

  private static native void nativeSetNavigationSpeed(long handle, double navigationSpeed);

  private static native void nativeSetNetworkLocation(long handle, long networkLocationHandle);

  private static native void nativeSetTargetFacilityCount(long handle, int targetFacilityCount);

  public double getAddedCost(String attributeName) {
    // Costs are keyed by attribute name, and the name string is passed to native code as it is.
    return nativeGetAddedCost(getHandle(), attributeName);
  }

  @Override
  public CoreIncident clone() {
    // Native code makes the copy, and the result is a separate wrapper that owns the new handle;
    // it is null if native code returns 0, because fromNative wraps only nonzero handles.
    return fromNative(nativeClone(getHandle()));
  }

  public void setCurrentBearing(double currentBearing) {
    nativeSetCurrentBearing(getHandle(), currentBearing);
  }

  public void setIncidentId(int incidentId) {
    nativeSetIncidentId(getHandle(), incidentId);
  }

  public void setNetworkLocation(CoreNetworkLocation networkLocation) {
    // A null network location is passed to native code as handle 0.
    nativeSetNetworkLocation(getHandle(), networkLocation != null ? networkLocation.getHandle() : 0L);
  }

  public void setCurbApproach(CoreCurbApproach curbApproach) {
    // The argument must not be null, because getValue is called on it to get the int that is sent
    // to native code.
    nativeSetCurbApproach(getHandle(), curbApproach.getValue());
  }

  public void setAddedCost(String attributeName, double addedCost) {
    // Sets the cost for a single attribute name; costs stored under other names are not part of
    // this call.
    nativeSetAddedCost(getHandle(), attributeName, addedCost);
  }

  public void setCurrentBearingTolerance(double currentBearingTolerance) {
    nativeSetCurrentBearingTolerance(getHandle(), currentBearingTolerance);
  }

  public void setTargetFacilityCount(int targetFacilityCount) {
    // The count is passed unchanged, with no range check made in Java.
    nativeSetTargetFacilityCount(getHandle(), targetFacilityCount);
  }

  public void setName(String name) {
    // The name goes to native code as a Java String, while getName reads it back as UTF-8 bytes.
    nativeSetName(getHandle(), name);
  }

  public CoreCurbApproach getCurbApproach() {
    // The int from native code is mapped back to a CoreCurbApproach through fromValue.
    return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
  }

  public void setImpedanceCutoff(double impedanceCutoff) {
    nativeSetImpedanceCutoff(getHandle(), impedanceCutoff);
  }

  public double getCurrentBearing() {
    return nativeGetCurrentBearing(getHandle());
  }

  public void setNavigationLatency(double navigationLatency) {
    nativeSetNavigationLatency(getHandle(), navigationLatency);
  }

  public double getCurrentBearingTolerance() {
    return nativeGetCurrentBearingTolerance(getHandle());
  }

  public void setNavigationSpeed(double navigationSpeed) {
    nativeSetNavigationSpeed(getHandle(), navigationSpeed);
  }

  public double getDistanceToNetworkLocation() {
    return nativeGetDistanceToNetworkLocation(getHandle());
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Release errors are printed to standard error, and Object's finalize still runs in the
      // finally block.
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIncident.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CorePoint getGeometry() {
    // The native geometry handle is wrapped as a CorePoint.
    return CorePoint.fromNative(nativeGetGeometry(getHandle()));
  }

  public long getHandle() {
    return this.handle;
  }

  public double getImpedanceCutoff() {
    return nativeGetImpedanceCutoff(getHandle());
  }

  public int getIncidentId() {
    return nativeGetIncidentId(getHandle());
  }

  public LocationStatus getLocationStatus() {
    // The int from native code is mapped to a LocationStatus through fromValue; this class has no
    // setter for it.
    return LocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
  }

  public String getName() {
    byte[] bytes = nativeGetName(getHandle());
    try {
      String name = null;
      // A null byte array from native code yields a null name rather than an empty string.
      if (bytes != null) {
        name = new String(bytes, "UTF-8");
      }
      return name;
    } catch (UnsupportedEncodingException e) {
      // An encoding failure is rethrown as an ArcGISRuntimeException with the user-defined failure
      // code, and the original exception is kept as its cause.
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public double getNavigationLatency() {
    return nativeGetNavigationLatency(getHandle());
  }

  public double getNavigationSpeed() {
    return nativeGetNavigationSpeed(getHandle());
  }

  public CoreNetworkLocation getNetworkLocation() {
    // The returned handle is wrapped through CoreNetworkLocation.fromNative, the counterpart of
    // setNetworkLocation, which sends a handle in.
    return CoreNetworkLocation.fromNative(nativeGetNetworkLocation(getHandle()));
  }

  public int getTargetFacilityCount() {
    return nativeGetTargetFacilityCount(getHandle());
  }

}
