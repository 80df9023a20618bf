package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native fill symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFillSymbol extends CoreSymbol {
  private static native long nativeGetColor(long handle);
  private static native long nativeGetOutline(long handle);
  private static native void nativeSetColor(long handle, long color);
  private static native void nativeSetOutline(long handle, long lineSymbol);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFillSymbol fromHandle(long handle) {
    CoreFillSymbol value = null;
    if (handle != 0) {
      value = new CoreFillSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFillSymbol() {
  }

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
  }

  public CoreSymbol getOutline() {
    return CoreSymbol.fromHandle(nativeGetOutline(getHandle()));
  }

  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public void setOutline(CoreLineSymbol lineSymbol) {
    nativeSetOutline(getHandle(), lineSymbol != null ? lineSymbol.getHandle() : 0);
  }
}
