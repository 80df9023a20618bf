/*
 * Lets Java code read a native tile request's URI, tile key and flags, then finish it either with
 * data through complete or as a no-data tile. Every call forwards the handle from the CoreRequest
 * superclass to a static native method.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tile request.
 */
public class CoreTileRequest extends CoreRequest {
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
      // The handle goes into the mHandle field inherited from CoreRequest. This class declares no
      // finalizer of its own.
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreTileRequest() {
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
    // All five arguments, including any nulls, pass to native code unchanged.
    nativeComplete(getHandle(), bytes, value, value2, throwable);
  }

  public void completeAsNoDataTile() {
    nativeCompleteAsNoDataTile(getHandle());
  }
}
