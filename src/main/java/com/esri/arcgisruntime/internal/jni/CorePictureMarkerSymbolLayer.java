package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture marker symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureMarkerSymbolLayer extends CoreMarkerSymbolLayer {
  private static native long nativeCreate(long image);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetTintColor(long handle);
  private static native void nativeSetTintColor(long handle, long color);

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

  public CoreImage getImage() {
    return CoreImage.fromHandle(nativeGetImage(getHandle()));
  }

  public CoreColor getTintColor() {
    return CoreColor.fromHandle(nativeGetTintColor(getHandle()));
  }

  public void setTintColor(CoreColor color) {
    nativeSetTintColor(getHandle(), color != null ? color.getHandle() : 0);
  }
}
