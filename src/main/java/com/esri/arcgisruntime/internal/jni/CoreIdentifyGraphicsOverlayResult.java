/*
 * Holds the outcome of identifying against one graphics overlay: the overlay, the matched
 * graphics, their popups and an error. Each of these is fetched from native code on every call and
 * wrapped in a Java peer. Created only through fromHandle, it owns its native handle and releases
 * it once in finalize.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native identify graphics overlay result.
 */
public class CoreIdentifyGraphicsOverlayResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetGraphicsOverlay(long handle);
  private static native long nativeGetGraphics(long handle);
  private static native long nativeGetPopups(long handle);
  private static native long nativeGetError(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreIdentifyGraphicsOverlayResult fromHandle(long handle) {
    CoreIdentifyGraphicsOverlayResult value = null;
    if (handle != 0) {
      value = new CoreIdentifyGraphicsOverlayResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreIdentifyGraphicsOverlayResult() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreGraphicsOverlay getGraphicsOverlay() {
    // Unlike the other getters, this one passes the overlay handle to CoreGraphicsOverlay.a rather
    // than to a fromHandle method.
    return CoreGraphicsOverlay.a(nativeGetGraphicsOverlay(getHandle()));
  }

  public CoreVector getGraphics() {
    return CoreVector.fromHandle(nativeGetGraphics(getHandle()));
  }

  public CoreVector getPopups() {
    return CoreVector.fromHandle(nativeGetPopups(getHandle()));
  }

  public CoreError getError() {
    return CoreError.fromHandle(nativeGetError(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        // Zeroing the handle after destroying it makes a second finalize pass skip nativeDestroy.
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
