package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native kmlviewpoint. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreKMLViewpoint {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreateFromViewpoint(long viewpoint);
  private static native double nativeGetHeading(long handle);
  private static native long nativeGetLocation(long handle);
  private static native double nativeGetPitch(long handle);
  private static native double nativeGetRange(long handle);
  private static native double nativeGetRoll(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreKMLViewpoint fromHandle(long handle) {
    CoreKMLViewpoint value = null;
    if (handle != 0) {
      value = new CoreKMLViewpoint();
      value.handle = handle;
    }
    return value;
  }

  protected CoreKMLViewpoint() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreKMLViewpoint createFromViewpoint(CoreViewpoint viewpoint) {
    return CoreKMLViewpoint.fromHandle(nativeCreateFromViewpoint(viewpoint != null ? viewpoint.getHandle() : 0));
  }

  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  public CorePoint getLocation() {
    return CorePoint.fromHandle(nativeGetLocation(getHandle()));
  }

  public double getPitch() {
    return nativeGetPitch(getHandle());
  }

  public double getRange() {
    return nativeGetRange(getHandle());
  }

  public double getRoll() {
    return nativeGetRoll(getHandle());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native long nativeCreateCamera(long location, double heading, double pitch, double roll, int altitudeMode);

  public static CoreKMLViewpoint createCamera(CorePoint location, double heading, double pitch, double roll, KmlAltitudeMode altitudeMode) {
    return CoreKMLViewpoint.fromHandle(nativeCreateCamera(location != null ? location.getHandle() : 0, heading, pitch, roll, altitudeMode != null ? altitudeMode.getValue() : -1));
  }

  private static native long nativeCreateLookAt(long location, double heading, double pitch, double range, int altitudeMode);

  public static CoreKMLViewpoint createLookAt(CorePoint location, double heading, double pitch, double range, KmlAltitudeMode altitudeMode) {
    return CoreKMLViewpoint.fromHandle(nativeCreateLookAt(location != null ? location.getHandle() : 0, heading, pitch, range, altitudeMode != null ? altitudeMode.getValue() : -1));
  }

  private static native int nativeGetAltitudeMode(long handle);

  public KmlAltitudeMode getAltitudeMode() {
    return KmlAltitudeMode.fromValue(nativeGetAltitudeMode(getHandle()));
  }

  private static native int nativeGetViewpointType(long handle);

  public KmlViewpointType getViewpointType() {
    return KmlViewpointType.fromValue(nativeGetViewpointType(getHandle()));
  }
}
