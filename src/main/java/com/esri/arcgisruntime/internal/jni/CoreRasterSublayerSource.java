package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native raster sublayer source.
 */
public class CoreRasterSublayerSource extends CoreSublayerSource {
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

  public static CoreRasterSublayerSource fromPointer(long handle) {
    return fromHandle(handle);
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
}
