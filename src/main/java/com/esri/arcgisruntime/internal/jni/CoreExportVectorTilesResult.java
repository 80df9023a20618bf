package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export vector tiles result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreExportVectorTilesResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportVectorTilesResult fromHandle(long handle) {
    CoreExportVectorTilesResult value = null;
    if (handle != 0) {
      value = new CoreExportVectorTilesResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExportVectorTilesResult() {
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
