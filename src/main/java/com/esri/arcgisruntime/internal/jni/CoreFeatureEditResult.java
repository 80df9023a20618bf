package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature edit result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFeatureEditResult extends CoreEditResult {
  public static CoreFeatureEditResult fromFeatureEditResultHandle(long handle) {
    return fromHandle(handle);
  }

  private static native long nativeGetAttachmentResults(long handle);

  public CoreArray getAttachmentResults() {
    return CoreArray.fromHandle(nativeGetAttachmentResults(getHandle()));
  }
}
