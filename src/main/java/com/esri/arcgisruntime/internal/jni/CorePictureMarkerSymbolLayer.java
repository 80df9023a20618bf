package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture marker symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureMarkerSymbolLayer extends CoreMarkerSymbolLayer {
  private static native long nativeCreate(long image);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePictureMarkerSymbolLayer fromHandle(long handle) {
    CorePictureMarkerSymbolLayer value = null;
    if (handle != 0) {
      value = new CorePictureMarkerSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CorePictureMarkerSymbolLayer() {
  }

  public CorePictureMarkerSymbolLayer(CoreImage image) {
    handle = nativeCreate(image != null ? image.getHandle() : 0);
  }
}
