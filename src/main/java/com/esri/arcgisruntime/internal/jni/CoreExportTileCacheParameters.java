package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export tile cache parameters.
 */
public class CoreExportTileCacheParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportTileCacheParameters fromHandle(long handle) {
    CoreExportTileCacheParameters value = null;
    if (handle != 0) {
      value = new CoreExportTileCacheParameters();
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreExportTileCacheParameters() {
    handle = nativeCreate();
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
