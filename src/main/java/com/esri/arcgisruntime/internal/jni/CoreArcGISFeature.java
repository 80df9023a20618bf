package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gisfeature. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISFeature extends CoreFeature {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISFeature fromHandle(long handle) {
    CoreArcGISFeature value = null;
    if (handle != 0) {
      value = new CoreArcGISFeature();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISFeature() {
  }

  public static CoreArcGISFeature createFromHandle(long handle) {
    return fromHandle(handle);
  }

  private static native boolean nativeIsInTable(long handle);

  public boolean isInTable() {
    return nativeIsInTable(getHandle());
  }

  private static native long nativeGetFeatureSubtype(long handle);

  public CoreFeatureSubtype getFeatureSubtype() {
    return CoreFeatureSubtype.fromHandle(nativeGetFeatureSubtype(getHandle()));
  }

  private static native long nativeAddAttachment(long handle, String name, String contentType, byte[] data);

  public CoreTask addAttachment(String name, String contentType, byte[] data) {
    return CoreTask.fromHandle(nativeAddAttachment(getHandle(), name, contentType, data));
  }

  private static native long nativeDeleteAttachments(long handle, long attachments);

  public CoreTask deleteAttachments(CoreVector attachments) {
    return CoreTask.fromHandle(nativeDeleteAttachments(getHandle(), attachments != null ? attachments.getHandle() : 0));
  }

  private static native long nativeFetchAttachments(long handle);

  public CoreTask fetchAttachments() {
    return CoreTask.fromHandle(nativeFetchAttachments(getHandle()));
  }
}
