package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native solid fill symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSolidFillSymbolLayer extends CoreSymbolLayer {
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

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
  }
}
