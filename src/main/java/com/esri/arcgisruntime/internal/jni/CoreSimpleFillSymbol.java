/*
 * Wraps a native simple fill symbol. The constructors create the peer either with defaults or from
 * a style, a color and an outline, and fromHandle adopts an existing peer. Getters and setters
 * then read and write the style as int codes that map to the Java enum, and toMultilayerSymbol
 * returns a converted symbol wrapper.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple fill symbol.
 */
public class CoreSimpleFillSymbol extends CoreFillSymbol {
  private static native int nativeGetStyle(long handle);
  private static native long nativeToMultilayerSymbol(long handle);
  private static native long nativeCreate();
  private static native void nativeSetStyle(long handle, int simpleFillSymbolStyle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleFillSymbol fromHandle(long handle) {
    CoreSimpleFillSymbol value = null;
    if (handle != 0) {
      // Uses the private handle constructor rather than the public no-argument one, which would
      // call nativeCreate and allocate a second native symbol.
      value = new CoreSimpleFillSymbol(handle);
    }
    return value;
  }

  public SimpleFillSymbolStyle getStyle() {
    return SimpleFillSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  public CoreMultilayerPolygonSymbol toMultilayerSymbol() {
    return CoreMultilayerPolygonSymbol.fromHandle(nativeToMultilayerSymbol(getHandle()));
  }

  public CoreSimpleFillSymbol() {
    handle = nativeCreate();
  }

  private CoreSimpleFillSymbol(long handle) {
    this.handle = handle;
  }

  public void setStyle(SimpleFillSymbolStyle simpleFillSymbolStyle) {
    // The style must not be null, because getValue is called on it without a check.
    nativeSetStyle(getHandle(), simpleFillSymbolStyle.getValue());
  }

  private static native long nativeCreateWithStyle(int style, long color, long outline);

  public CoreSimpleFillSymbol(SimpleFillSymbolStyle style, CoreColor color, CoreLineSymbol outline) {
    // A null style is sent as -1, and a null color or outline as handle 0.
    handle = nativeCreateWithStyle(style != null ? style.getValue() : -1, color != null ? color.getHandle() : 0, outline != null ? outline.getHandle() : 0);
  }

}
