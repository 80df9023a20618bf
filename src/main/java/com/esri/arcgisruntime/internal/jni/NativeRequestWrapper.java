package com.esri.arcgisruntime.internal.jni;

public class NativeRequestWrapper extends CoreRequest {

  /**
   * Private, so fromHandle is the only way to build one.
   */
  private NativeRequestWrapper() {
    super();
  }

  /**
   * Wraps an existing native handle, or returns null for a zero handle.
   */
  public static NativeRequestWrapper fromHandle(long nativeHandle) {
    NativeRequestWrapper obj = null;
    // A zero handle yields null instead of a wrapper, so callers must null-check.
    if (nativeHandle != 0) {
      obj = new NativeRequestWrapper();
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
