package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing job. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoprocessingJob {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingJob fromHandle(long handle) {
    CoreGeoprocessingJob value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoprocessingJob() {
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
