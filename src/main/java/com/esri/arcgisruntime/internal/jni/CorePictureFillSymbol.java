package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native picture fill symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePictureFillSymbol extends CoreFillSymbol {
  private static native long nativeCreate(long image);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePictureFillSymbol fromHandle(long handle) {
    CorePictureFillSymbol value = null;
    if (handle != 0) {
      value = new CorePictureFillSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CorePictureFillSymbol() {
  }

  public CorePictureFillSymbol(CoreImage image) {
    handle = nativeCreate(image != null ? image.getHandle() : 0);
  }
}
