package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tile request. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTileRequest {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetURI(long handle);
  private static native long nativeGetTileKey(long handle);
  private static native boolean nativeIsNoDataTileRequest(long handle);
  private static native boolean nativeIsCanceled(long handle);
  private static native void nativeComplete(long handle, byte[] bytes, String value, int value2, Throwable throwable);
  private static native void nativeCompleteAsNoDataTile(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTileRequest fromHandle(long handle) {
    CoreTileRequest value = null;
    if (handle != 0) {
      value = new CoreTileRequest();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTileRequest() {
  }

  public long getHandle() {
    return handle;
  }

  public String getURI() {
    return nativeGetURI(getHandle());
  }

  public CoreTileKey getTileKey() {
    return CoreTileKey.fromHandle(nativeGetTileKey(getHandle()));
  }

  public boolean isNoDataTileRequest() {
    return nativeIsNoDataTileRequest(getHandle());
  }

  public boolean isCanceled() {
    return nativeIsCanceled(getHandle());
  }

  public void complete(byte[] bytes, String value, int value2, Throwable throwable) {
    nativeComplete(getHandle(), bytes, value, value2, throwable);
  }

  public void completeAsNoDataTile() {
    nativeCompleteAsNoDataTile(getHandle());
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
