package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export tile cache task. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreExportTileCacheTask {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeCreateDefaultExportTileCacheParameters(long handle, long geometry, double value, double value2);
  private static native String nativeGetUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportTileCacheTask fromHandle(long handle) {
    CoreExportTileCacheTask value = null;
    if (handle != 0) {
      value = new CoreExportTileCacheTask();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExportTileCacheTask() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreExportTileCacheTask(String value) {
    handle = nativeCreate(value);
  }

  public CoreTask createDefaultExportTileCacheParameters(CoreGeometry geometry, double value, double value2) {
    return CoreTask.fromHandle(nativeCreateDefaultExportTileCacheParameters(getHandle(), geometry != null ? geometry.getHandle() : 0, value, value2));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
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
