package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native fill symbol layer.
 */
public class CoreFillSymbolLayer extends CoreSymbolLayer {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFillSymbolLayer fromHandle(long handle) {
    CoreFillSymbolLayer value = null;
    if (handle != 0) {
      value = new CoreFillSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFillSymbolLayer() {
  }
}
