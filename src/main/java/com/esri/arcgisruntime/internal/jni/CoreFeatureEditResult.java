package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature edit result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFeatureEditResult extends CoreEditResult {
  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFeatureEditResult fromHandle(long handle) {
    CoreFeatureEditResult value = null;
    if (handle != 0) {
      value = new CoreFeatureEditResult();
      value.handle = handle;
    }
    return value;
  }

  public static CoreFeatureEditResult fromFeatureEditResultHandle(long handle) {
    return fromHandle(handle);
  }

  private static native long nativeGetAttachmentResults(long handle);

  public CoreArray getAttachmentResults() {
    return CoreArray.fromHandle(nativeGetAttachmentResults(getHandle()));
  }
}
