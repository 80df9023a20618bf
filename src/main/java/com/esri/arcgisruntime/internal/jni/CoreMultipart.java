package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native multipart.
 */
public class CoreMultipart extends CoreGeometry {
  private static native long nativeGetParts(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreMultipart fromHandle(long handle) {
    CoreMultipart value = null;
    if (handle != 0) {
      value = new CoreMultipart();
      value.handle = handle;
    }
    return value;
  }

  protected CoreMultipart() {
  }

  public CoreImmutablePartCollection getParts() {
    return CoreImmutablePartCollection.fromNative(nativeGetParts(getHandle()));
  }
}
