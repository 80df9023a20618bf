/*
 * Holds the outcome of identifying against one layer: the layer content, the matched geo-elements,
 * popups, nested results for sublayers and an error. Every getter passes the handle to its own
 * native accessor and wraps the handle that comes back. Nothing is cached on the Java side, so
 * repeated calls go back to native code each time.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native identify layer result.
 */
public class CoreIdentifyLayerResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetLayerContent(long handle);
  private static native long nativeGetGeoElements(long handle);
  private static native long nativeGetPopups(long handle);
  private static native long nativeGetSublayerResults(long handle);
  private static native long nativeGetError(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreIdentifyLayerResult fromHandle(long handle) {
    CoreIdentifyLayerResult value = null;
    if (handle != 0) {
      value = new CoreIdentifyLayerResult();
      // Because finalize destroys whatever handle is stored here, the same native handle must not
      // be wrapped by two instances, or it would be destroyed twice.
      value.handle = handle;
    }
    return value;
  }

  protected CoreIdentifyLayerResult() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreLayerContent getLayerContent() {
    return CoreLayerContent.fromHandle(nativeGetLayerContent(getHandle()));
  }

  public CoreVector getGeoElements() {
    return CoreVector.fromHandle(nativeGetGeoElements(getHandle()));
  }

  public CoreVector getPopups() {
    return CoreVector.fromHandle(nativeGetPopups(getHandle()));
  }

  public CoreVector getSublayerResults() {
    return CoreVector.fromHandle(nativeGetSublayerResults(getHandle()));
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
        handle = 0;
      }
    } finally {
      // This runs in finally so the superclass finalizer is reached even if nativeDestroy throws.
      super.finalize();
    }
  }
}
