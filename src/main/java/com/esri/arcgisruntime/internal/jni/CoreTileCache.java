package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tile cache. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTileCache {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeGetFullExtent(long handle);
  private static native String nativeGetPath(long handle);
  private static native long nativeGetThumbnail(long handle);
  private static native long nativeGetTileInfo(long handle);
  private static native boolean nativeIsAntialiasing(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTileCache fromHandle(long handle) {
    CoreTileCache value = null;
    if (handle != 0) {
      value = new CoreTileCache();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTileCache() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreTileCache(String value) {
    handle = nativeCreate(value);
  }

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.fromHandle(nativeGetFullExtent(getHandle()));
  }

  public String getPath() {
    return nativeGetPath(getHandle());
  }

  public CoreImage getThumbnail() {
    return CoreImage.fromHandle(nativeGetThumbnail(getHandle()));
  }

  public CoreTileInfo getTileInfo() {
    return CoreTileInfo.fromHandle(nativeGetTileInfo(getHandle()));
  }

  public boolean isAntialiasing() {
    return nativeIsAntialiasing(getHandle());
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
