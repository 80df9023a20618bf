package com.esri.arcgisruntime.internal.jni;

/**
 * Wraps a native layer pointer in a CoreLayer.
 */
public class LayerHandle extends CoreLayer {

  private LayerHandle() {
  }

  /**
   * Returns null for a zero pointer. Otherwise it returns a new wrapper that holds the given
   * pointer as its handle.
   */
  public static LayerHandle fromPointer(long pointer) {
    if (pointer != 0) {
      LayerHandle h = new LayerHandle();
      // free the old handle if we are changing the value of it
      if (h.handle != 0) {
        nativeDestroy(h.handle);
      }
      h.handle = pointer;
      return h;
    }
    return null;
  }

}
