package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture fill symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureFillSymbolLayer extends CoreSymbolLayer {
  private static native long nativeCreate(long image);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePictureFillSymbolLayer fromHandle(long handle) {
    CorePictureFillSymbolLayer value = null;
    if (handle != 0) {
      value = new CorePictureFillSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CorePictureFillSymbolLayer() {
  }

  public CorePictureFillSymbolLayer(CoreImage image) {
    handle = nativeCreate(image != null ? image.getHandle() : 0);
  }
}
