package com.esri.arcgisruntime.internal.jni;

/**
 * Wraps a native symbol pointer in a CoreSymbol.
 */
public class SymbolHandle extends CoreSymbol {

  private SymbolHandle() {
  }

  /**
   * Returns null for a zero pointer. Otherwise it returns a new wrapper that holds the pointer as
   * its handle.
   */
  public static SymbolHandle fromPointer(long pointer) {
    if (pointer != 0) {
      SymbolHandle h = new SymbolHandle();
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
