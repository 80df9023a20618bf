package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native solid fill symbol layer.
 */
public class CoreSolidFillSymbolLayer extends CoreFillSymbolLayer {
  private static native long nativeGetColor(long handle);
  private static native long nativeCreate();
  private static native long nativeCreate(long color);
  private static native void nativeSetColor(long handle, long color);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSolidFillSymbolLayer fromHandle(long handle) {
    CoreSolidFillSymbolLayer value = null;
    if (handle != 0) {
      value = new CoreSolidFillSymbolLayer(handle);
    }
    return value;
  }

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
  }

  public CoreSolidFillSymbolLayer() {
    handle = nativeCreate();
  }

  private CoreSolidFillSymbolLayer(long handle) {
    this.handle = handle;
  }

  public CoreSolidFillSymbolLayer(CoreColor color) {
    handle = nativeCreate(color != null ? color.getHandle() : 0);
  }

  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }
}
