package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native globe camera controller.
 */
public class CoreGlobeCameraController extends CoreCameraController {
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGlobeCameraController fromHandle(long handle) {
    CoreGlobeCameraController value = null;
    if (handle != 0) {
      value = new CoreGlobeCameraController(handle);
      value.handle = handle;
    }
    return value;
  }

  public CoreGlobeCameraController() {
    handle = nativeCreate();
  }

  private CoreGlobeCameraController(long handle) {
    this.handle = handle;
  }
}
