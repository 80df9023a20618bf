package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture fill symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureFillSymbolLayer extends CoreFillSymbolLayer {
  private static native long nativeCreate(long image);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetTintColor(long handle);
  private static native void nativeSetTintColor(long handle, long color);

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
