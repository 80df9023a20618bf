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
  private static native int nativeGetAltitudeMode(long handle);
  private static native double nativeGetHeading(long handle);
  private static native long nativeGetLocation(long handle);
  private static native double nativeGetPitch(long handle);
  private static native double nativeGetRange(long handle);
  private static native double nativeGetRoll(long handle);
  private static native int nativeGetViewpointType(long handle);
  private static native long nativeCreateCamera(long point, double value, double value2, double value3, int kmlAltitudeMode);
  private static native long nativeCreateLookAt(long point, double value, double value2, double value3, int kmlAltitudeMode);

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

  public KmlAltitudeMode getAltitudeMode() {
    return KmlAltitudeMode.fromValue(nativeGetAltitudeMode(getHandle()));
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

  public KmlViewpointType getViewpointType() {
    return KmlViewpointType.fromValue(nativeGetViewpointType(getHandle()));
  }

  public static CoreKMLViewpoint createCamera(CorePoint point, double value, double value2, double value3, KmlAltitudeMode kmlAltitudeMode) {
    return CoreKMLViewpoint.fromHandle(nativeCreateCamera(point != null ? point.getHandle() : 0, value, value2, value3, kmlAltitudeMode.getValue()));
  }

  public static CoreKMLViewpoint createLookAt(CorePoint point, double value, double value2, double value3, KmlAltitudeMode kmlAltitudeMode) {
    return CoreKMLViewpoint.fromHandle(nativeCreateLookAt(point != null ? point.getHandle() : 0, value, value2, value3, kmlAltitudeMode.getValue()));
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

}
