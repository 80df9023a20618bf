package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing parameters. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoprocessingParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingParameters fromHandle(long handle) {
    CoreGeoprocessingParameters value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingParameters();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoprocessingParameters() {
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
}
