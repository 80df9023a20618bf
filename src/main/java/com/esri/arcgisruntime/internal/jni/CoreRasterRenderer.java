package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native raster renderer.
 */
public class CoreRasterRenderer extends CoreRenderer {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRasterRenderer fromHandle(long handle) {
    CoreRasterRenderer value = null;
    if (handle != 0) {
      value = new CoreRasterRenderer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRasterRenderer() {
  }
}
