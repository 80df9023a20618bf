/*
 * Wraps a native simple marker symbol whose color, size, style and outline line symbol are stored
 * natively and read back from native code on each get. The constructors create either a default
 * symbol or one built from a style, color and size. fromHandle adopts an existing handle, and
 * toMultilayerSymbol converts the symbol to a multilayer point symbol wrapper.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple marker symbol.
 */
public class CoreSimpleMarkerSymbol extends CoreMarkerSymbol {
  private static native long nativeGetColor(long handle);
  private static native long nativeGetOutline(long handle);
  private static native float nativeGetSize(long handle);
  private static native int nativeGetStyle(long handle);
  private static native void nativeSetOutline(long handle, long simpleLineSymbol);
  private static native void nativeSetSize(long handle, float value);
  private static native long nativeToMultilayerSymbol(long handle);
  private static native long nativeCreate();
  private static native void nativeSetColor(long handle, long color);
  private static native void nativeSetStyle(long handle, int simpleMarkerSymbolStyle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleMarkerSymbol fromHandle(long handle) {
    CoreSimpleMarkerSymbol value = null;
    if (handle != 0) {
      // Uses the private constructor so that no extra native symbol is created by nativeCreate.
      value = new CoreSimpleMarkerSymbol(handle);
    }
    return value;
  }

  public CoreColor getColor() {
    // Each call builds a new CoreColor wrapper around the handle that native code returns.
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
  }

  public CoreSymbol getOutline() {
    // The outline comes back through CoreSymbol.fromHandle. The result is therefore a plain
    // CoreSymbol, not a CoreSimpleLineSymbol, even though setOutline takes the latter, and it is
    // null when native code returns 0.
    return CoreSymbol.fromHandle(nativeGetOutline(getHandle()));
  }

  public float getSize() {
    return nativeGetSize(getHandle());
  }

  public SimpleMarkerSymbolStyle getStyle() {
    return SimpleMarkerSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  public void setOutline(CoreSimpleLineSymbol simpleLineSymbol) {
    // A null outline is sent to native code as handle 0.
    nativeSetOutline(getHandle(), simpleLineSymbol != null ? simpleLineSymbol.getHandle() : 0);
  }

  public void setSize(float value) {
    nativeSetSize(getHandle(), value);
  }

  public CoreMultilayerPointSymbol toMultilayerSymbol() {
    return CoreMultilayerPointSymbol.fromHandle(nativeToMultilayerSymbol(getHandle()));
  }

  public CoreSimpleMarkerSymbol() {
    handle = nativeCreate();
  }

  private CoreSimpleMarkerSymbol(long handle) {
    this.handle = handle;
  }

  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public void setStyle(SimpleMarkerSymbolStyle simpleMarkerSymbolStyle) {
    // The style must not be null, since getValue is called on it directly.
    nativeSetStyle(getHandle(), simpleMarkerSymbolStyle.getValue());
  }

  private static native long nativeCreateWithStyle(int style, long color, float size);

  public CoreSimpleMarkerSymbol(SimpleMarkerSymbolStyle style, CoreColor color, float size) {
    // A null style becomes -1 and a null color becomes 0, while the size passes unchanged.
    handle = nativeCreateWithStyle(style != null ? style.getValue() : -1, color != null ? color.getHandle() : 0, size);
  }

}
