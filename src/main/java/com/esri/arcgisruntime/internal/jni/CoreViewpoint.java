package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native viewpoint. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreViewpoint {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(double value, double value2, double value3);
  private static native long nativeCreate(double value, double value2, double value3, long camera);
  private static native long nativeCreate(long envelope);
  private static native long nativeCreate(long envelope, double value);
  private static native long nativeCreate(long envelope, double value, long camera);
  private static native long nativeCreate(long envelope, long camera);
  private static native long nativeCreateWithPointDouble(long point, double value);
  private static native long nativeCreate(long point, double value, double value2);
  private static native long nativeCreate(long point, double value, double value2, long camera);
  private static native long nativeCreateWithPointDoubleCamera(long point, double value, long camera);
  private static native long nativeFromJson(String value);
  private static native long nativeGetCamera(long handle);
  private static native double nativeGetRotation(long handle);
  private static native long nativeGetTargetGeometry(long handle);
  private static native double nativeGetTargetScale(long handle);
  private static native int nativeGetType(long handle);
  private static native long nativeGetUnknownJson(long handle);
  private static native long nativeGetUnsupportedJson(long handle);
  private static native String nativeToJson(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreViewpoint fromHandle(long handle) {
    CoreViewpoint value = null;
    if (handle != 0) {
      value = new CoreViewpoint();
      value.handle = handle;
    }
    return value;
  }

  protected CoreViewpoint() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreViewpoint(double value, double value2, double value3) {
    handle = nativeCreate(value, value2, value3);
  }

  public CoreViewpoint(double value, double value2, double value3, CoreCamera camera) {
    handle = nativeCreate(value, value2, value3, camera != null ? camera.getHandle() : 0);
  }

  public CoreViewpoint(CoreEnvelope envelope) {
    handle = nativeCreate(envelope != null ? envelope.getHandle() : 0);
  }

  public CoreViewpoint(CoreEnvelope envelope, double value) {
    handle = nativeCreate(envelope != null ? envelope.getHandle() : 0, value);
  }

  public CoreViewpoint(CoreEnvelope envelope, double value, CoreCamera camera) {
    handle = nativeCreate(envelope != null ? envelope.getHandle() : 0, value, camera != null ? camera.getHandle() : 0);
  }

  public CoreViewpoint(CoreEnvelope envelope, CoreCamera camera) {
    handle = nativeCreate(envelope != null ? envelope.getHandle() : 0, camera != null ? camera.getHandle() : 0);
  }

  public CoreViewpoint(CorePoint point, double value) {
    handle = nativeCreateWithPointDouble(point != null ? point.getHandle() : 0, value);
  }

  public CoreViewpoint(CorePoint point, double value, double value2) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, value, value2);
  }

  public CoreViewpoint(CorePoint point, double value, double value2, CoreCamera camera) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, value, value2, camera != null ? camera.getHandle() : 0);
  }

  public CoreViewpoint(CorePoint point, double value, CoreCamera camera) {
    handle = nativeCreateWithPointDoubleCamera(point != null ? point.getHandle() : 0, value, camera != null ? camera.getHandle() : 0);
  }

  public static CoreViewpoint fromJson(String value) {
    return CoreViewpoint.fromHandle(nativeFromJson(value));
  }

  public CoreCamera getCamera() {
    return CoreCamera.fromHandle(nativeGetCamera(getHandle()));
  }

  public double getRotation() {
    return nativeGetRotation(getHandle());
  }

  public CoreGeometry getTargetGeometry() {
    return CoreGeometry.fromHandle(nativeGetTargetGeometry(getHandle()));
  }

  public double getTargetScale() {
    return nativeGetTargetScale(getHandle());
  }

  public ViewpointType getType() {
    return ViewpointType.fromValue(nativeGetType(getHandle()));
  }

  public CoreDictionary getUnknownJson() {
    return CoreDictionary.fromHandle(nativeGetUnknownJson(getHandle()));
  }

  public CoreDictionary getUnsupportedJson() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJson(getHandle()));
  }

  public String toJson() {
    return nativeToJson(getHandle());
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
