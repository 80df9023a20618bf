package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native download preplanned offline map parameters. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreDownloadPreplannedOfflineMapParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDownloadPreplannedOfflineMapParameters fromHandle(long handle) {
    CoreDownloadPreplannedOfflineMapParameters value = null;
    if (handle != 0) {
      value = new CoreDownloadPreplannedOfflineMapParameters();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDownloadPreplannedOfflineMapParameters() {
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
