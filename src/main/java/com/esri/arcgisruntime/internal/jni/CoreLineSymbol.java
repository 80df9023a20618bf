package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native line symbol.
 */
public class CoreLineSymbol extends CoreSymbol {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLineSymbol fromHandle(long handle) {
    CoreLineSymbol value = null;
    if (handle != 0) {
      value = new CoreLineSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLineSymbol() {
  }
}
