package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple line symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSimpleLineSymbol extends CoreLineSymbol {
  private static native long nativeToMultilayerSymbol(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleLineSymbol fromHandle(long handle) {
    CoreSimpleLineSymbol value = null;
    if (handle != 0) {
      value = new CoreSimpleLineSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSimpleLineSymbol() {
  }

  public CoreSymbol toMultilayerSymbol() {
    return CoreSymbol.fromHandle(nativeToMultilayerSymbol(getHandle()));
  }
}
