package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location data source. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLocationDataSource {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationDataSource fromHandle(long handle) {
    CoreLocationDataSource value = null;
    if (handle != 0) {
      value = new CoreLocationDataSource();
      if (value.handle != 0) {
        nativeDestroy(value.handle);
      }
      value.handle = handle;
    }
    return value;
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

  private static native void nativeSetStartRequestedCallback(long handle, SimpleCallback2 callback);

  public void setStartRequestedCallback(SimpleCallback2 callback) {
    nativeSetStartRequestedCallback(getHandle(), callback);
  }

  private static native void nativeSetStopRequestedCallback(long handle, SimpleCallback2 callback);

  public void setStopRequestedCallback(SimpleCallback2 callback) {
    nativeSetStopRequestedCallback(getHandle(), callback);
  }

  private static native void nativeUpdateLocation(long handle, long location);

  public void updateLocation(CoreLocation location) {
    nativeUpdateLocation(getHandle(), location != null ? location.getHandle() : 0);
  }

  private static native void nativeUpdateHeading(long handle, double heading);

  public void updateHeading(double heading) {
    nativeUpdateHeading(getHandle(), heading);
  }

  private static native void nativeOnStartCompleted(long handle, String errorMessage);

  public void onStartCompleted(String errorMessage) {
    nativeOnStartCompleted(getHandle(), errorMessage);
  }

  private static native void nativeOnStopped(long handle);

  public void onStopped() {
    nativeOnStopped(getHandle());
  }

  private static native long nativeCreate();

  public CoreLocationDataSource() {
    handle = nativeCreate();
  }
}
