package com.esri.arcgisruntime.internal.jni;

/**
 * Wraps a native renderer pointer in a CoreRenderer.
 */
public class RendererHandle extends CoreRenderer {

  private RendererHandle() {
  }

  /**
   * Returns null for a zero pointer. Otherwise it returns a new wrapper that holds the pointer as
   * its handle.
   */
  public static RendererHandle fromPointer(long pointer) {
    if (pointer != 0) {
      RendererHandle h = new RendererHandle();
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
