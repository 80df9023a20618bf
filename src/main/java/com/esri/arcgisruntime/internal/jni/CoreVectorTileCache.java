package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native vector tile cache. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreVectorTileCache {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native String nativeGetPath(long handle);
  private static native long nativeGetSourceInfo(long handle);
  private static native long nativeGetThumbnail(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVectorTileCache fromHandle(long handle) {
    CoreVectorTileCache value = null;
    if (handle != 0) {
      value = new CoreVectorTileCache();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVectorTileCache() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreVectorTileCache(String value) {
    handle = nativeCreate(value);
  }

  public String getPath() {
    return nativeGetPath(getHandle());
  }

  public CoreVectorTileSourceInfo getSourceInfo() {
    return CoreVectorTileSourceInfo.fromHandle(nativeGetSourceInfo(getHandle()));
  }

  public CoreImage getThumbnail() {
    return CoreImage.fromHandle(nativeGetThumbnail(getHandle()));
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
