package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native raster sublayer source. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRasterSublayerSource {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFromPointer(long value);
  private static native long nativeCreate(String value, String value2);
  private static native String nativeGetDataSourceName(long handle);
  private static native String nativeGetWorkspaceId(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRasterSublayerSource fromHandle(long handle) {
    CoreRasterSublayerSource value = null;
    if (handle != 0) {
      value = new CoreRasterSublayerSource();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRasterSublayerSource() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreSublayerSource fromPointer(long value) {
    return CoreSublayerSource.fromHandle(nativeFromPointer(value));
  }

  public CoreRasterSublayerSource(String value, String value2) {
    handle = nativeCreate(value, value2);
  }

  public String getDataSourceName() {
    return nativeGetDataSourceName(getHandle());
  }

  public String getWorkspaceId() {
    return nativeGetWorkspaceId(getHandle());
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
