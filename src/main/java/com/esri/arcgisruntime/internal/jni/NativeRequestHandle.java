package com.esri.arcgisruntime.internal.jni;

public class NativeRequestHandle extends CoreRequest {

  /**
   * Private, so instances come only from fromHandle.
   */
  private NativeRequestHandle() {
    super();
  }

  /**
   * Wraps an existing native handle, or returns null for a zero handle.
   */
  public static NativeRequestHandle fromHandle(long nativeHandle) {
    NativeRequestHandle obj = null;
    // Zero means no native object, so callers get null and must check for it.
    if (nativeHandle != 0) {
      obj = new NativeRequestHandle();
      // Release any handle the new object already owns before taking over the given one.
      long oldHandle = obj.mHandle;
      if (oldHandle != 0) {
        CoreRequest.nativeDestroy(oldHandle);
      }
      obj.mHandle = nativeHandle;
    }

    return obj;
  }
}
