package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native vector marker symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreVectorMarkerSymbolLayer extends CoreMarkerSymbolLayer {
  private static native long nativeGetSymbolElements(long handle);
  private static native long nativeCreate(long vector);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVectorMarkerSymbolLayer fromHandle(long handle) {
    CoreVectorMarkerSymbolLayer value = null;
    if (handle != 0) {
      value = new CoreVectorMarkerSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVectorMarkerSymbolLayer() {
  }

  public CoreVector getSymbolElements() {
    return CoreVector.fromHandle(nativeGetSymbolElements(getHandle()));
  }

  public CoreVectorMarkerSymbolLayer(CoreVector vector) {
    handle = nativeCreate(vector != null ? vector.getHandle() : 0);
  }
}
