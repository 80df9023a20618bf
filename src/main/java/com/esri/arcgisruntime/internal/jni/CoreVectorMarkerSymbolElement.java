/*
 * Pairs a geometry with a multilayer symbol in a native marker symbol element; both are set at
 * construction or later through the setters and read back through the getters. The setters take a
 * CoreMultilayerSymbol, but getSymbol returns a CoreSymbol built by CoreSymbol.fromHandle.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native vector marker symbol element.
 */
public class CoreVectorMarkerSymbolElement {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long geometry, long multilayerSymbol);
  private static native long nativeGetGeometry(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native void nativeSetGeometry(long handle, long geometry);
  private static native void nativeSetSymbol(long handle, long multilayerSymbol);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVectorMarkerSymbolElement fromHandle(long handle) {
    CoreVectorMarkerSymbolElement value = null;
    if (handle != 0) {
      value = new CoreVectorMarkerSymbolElement();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVectorMarkerSymbolElement() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreVectorMarkerSymbolElement(CoreGeometry geometry, CoreMultilayerSymbol multilayerSymbol) {
    // Null arguments reach native code as handle 0, and the two setters follow the same rule.
    handle = nativeCreate(geometry != null ? geometry.getHandle() : 0, multilayerSymbol != null ? multilayerSymbol.getHandle() : 0);
  }

  public CoreGeometry getGeometry() {
    // Each get call builds a new wrapper, so two calls give separate Java objects, and a 0 from
    // native code gives null.
    return CoreGeometry.fromHandle(nativeGetGeometry(getHandle()));
  }

  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  public void setGeometry(CoreGeometry geometry) {
    nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
  }

  public void setSymbol(CoreMultilayerSymbol multilayerSymbol) {
    nativeSetSymbol(getHandle(), multilayerSymbol != null ? multilayerSymbol.getHandle() : 0);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        // Destroy runs only for a live handle. Zeroing it afterwards keeps a second finalize from
        // freeing it again.
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
