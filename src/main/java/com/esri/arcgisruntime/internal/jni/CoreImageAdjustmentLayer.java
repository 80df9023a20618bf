package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native image adjustment layer.
 */
public class CoreImageAdjustmentLayer extends CoreLayer {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreImageAdjustmentLayer fromHandle(long handle) {
    CoreImageAdjustmentLayer value = null;
    if (handle != 0) {
      value = new CoreImageAdjustmentLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreImageAdjustmentLayer() {
  }
}
