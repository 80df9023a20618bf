package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native vector marker symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreVectorMarkerSymbolLayer {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetSymbolElements(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVectorMarkerSymbolLayer fromHandle(long handle) {
    CoreVectorMarkerSymbolLayer value = null;
    if (handle != 0) {
      value = new CoreVectorMarkerSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVectorMarkerSymbolLayer() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getSymbolElements() {
    return CoreVector.fromHandle(nativeGetSymbolElements(getHandle()));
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
