package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native attachments popup element.
 */
public class CoreAttachmentsPopupElement extends CorePopupElement {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreAttachmentsPopupElement fromHandle(long handle) {
    CoreAttachmentsPopupElement value = null;
    if (handle != 0) {
      value = new CoreAttachmentsPopupElement();
      value.handle = handle;
    }
    return value;
  }

  protected CoreAttachmentsPopupElement() {
  }
}
