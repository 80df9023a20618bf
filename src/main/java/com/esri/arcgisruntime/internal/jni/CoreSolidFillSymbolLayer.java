package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native solid fill symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSolidFillSymbolLayer {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetColor(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSolidFillSymbolLayer fromHandle(long handle) {
    CoreSolidFillSymbolLayer value = null;
    if (handle != 0) {
      value = new CoreSolidFillSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSolidFillSymbolLayer() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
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
