package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native rerouting parameters. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreReroutingParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreReroutingParameters fromHandle(long handle) {
    CoreReroutingParameters value = null;
    if (handle != 0) {
      value = new CoreReroutingParameters();
      value.handle = handle;
    }
    return value;
  }

  protected CoreReroutingParameters() {
  }

  public long getHandle() {
    return handle;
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

  private static native long nativeCreate(long routeTask, long routeParameters);

  public CoreReroutingParameters(CoreRouteTask routeTask, CoreRouteParameters routeParameters) {
    handle = nativeCreate(routeTask != null ? routeTask.getHandle() : 0,
        routeParameters != null ? routeParameters.getHandle() : 0);
  }
}
