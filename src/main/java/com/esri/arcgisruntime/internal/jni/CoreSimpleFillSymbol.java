package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple fill symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSimpleFillSymbol extends CoreFillSymbol {
  private static native long nativeToMultilayerSymbol(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleFillSymbol fromHandle(long handle) {
    CoreSimpleFillSymbol value = null;
    if (handle != 0) {
      value = new CoreSimpleFillSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSimpleFillSymbol() {
  }

  public CoreSymbol toMultilayerSymbol() {
    return CoreSymbol.fromHandle(nativeToMultilayerSymbol(getHandle()));
  }
}
