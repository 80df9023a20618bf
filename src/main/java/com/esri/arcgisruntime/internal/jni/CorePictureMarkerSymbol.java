package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture marker symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureMarkerSymbol extends CoreMarkerSymbol {
  private static native long nativeCreate(long image);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePictureMarkerSymbol fromHandle(long handle) {
    CorePictureMarkerSymbol value = null;
    if (handle != 0) {
      value = new CorePictureMarkerSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CorePictureMarkerSymbol() {
  }

  public CorePictureMarkerSymbol(CoreImage image) {
    handle = nativeCreate(image != null ? image.getHandle() : 0);
  }
}
