/*
 * Wraps a native simple renderer that holds one symbol together with a label and a description.
 * The symbol can be read back as set, or resolved for a given feature or graphic, and each of
 * these three lookups uses its own native call.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple renderer.
 */
public class CoreSimpleRenderer extends CoreRenderer {
  private static native String nativeGetDescription(long handle);
  private static native String nativeGetLabel(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native long nativeGetSymbol(long handle, long feature);
  private static native long nativeGetSymbolWithGraphic(long handle, long graphic);
  private static native void nativeSetDescription(long handle, String value);
  private static native void nativeSetLabel(long handle, String value);
  private static native long nativeCreate();
  private static native void nativeSetSymbol(long handle, long symbol);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleRenderer fromHandle(long handle) {
    CoreSimpleRenderer value = null;
    if (handle != 0) {
      // The private constructor only stores the handle, so adopting a peer does not also run
      // nativeCreate.
      value = new CoreSimpleRenderer(handle);
    }
    return value;
  }

  private CoreSimpleRenderer(long handle) {
    this.handle = handle;
  }

  public String getDescription() {
    return nativeGetDescription(getHandle());
  }

  public String getLabel() {
    return nativeGetLabel(getHandle());
  }

  public CoreSymbol getSymbol() {
    // Every call returns a new CoreSymbol wrapper, or null when native code returns 0, so two
    // calls give two distinct Java objects.
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  public CoreSymbol getSymbol(CoreFeature feature) {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  public CoreSymbol getSymbol(CoreGraphic graphic) {
    // The graphic's value is taken from its e method instead of getHandle, and a null graphic is
    // sent as 0. This overload calls a separately named native method.
    return CoreSymbol.fromHandle(nativeGetSymbolWithGraphic(getHandle(), graphic != null ? graphic.e() : 0));
  }

  public void setDescription(String value) {
    nativeSetDescription(getHandle(), value);
  }

  public void setLabel(String value) {
    nativeSetLabel(getHandle(), value);
  }

  public CoreSimpleRenderer() {
    handle = nativeCreate();
  }

  public void setSymbol(CoreSymbol symbol) {
    // A null symbol is sent as handle 0. The same rule applies in the symbol constructor below.
    nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  private static native long nativeCreateWithSymbol(long symbol);

  public CoreSimpleRenderer(CoreSymbol symbol) {
    handle = nativeCreateWithSymbol(symbol != null ? symbol.getHandle() : 0);
  }
}
