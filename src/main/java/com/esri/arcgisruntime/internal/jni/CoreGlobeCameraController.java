package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native globe camera controller. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGlobeCameraController extends CoreCameraController {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGlobeCameraController fromHandle(long handle) {
    CoreGlobeCameraController value = null;
    if (handle != 0) {
      value = new CoreGlobeCameraController();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGlobeCameraController() {
  }
}
