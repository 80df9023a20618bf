package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native expression popup element.
 */
public class CoreExpressionPopupElement extends CorePopupElement {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExpressionPopupElement fromHandle(long handle) {
    CoreExpressionPopupElement value = null;
    if (handle != 0) {
      value = new CoreExpressionPopupElement();
      value.handle = handle;
    }
    return value;
  }

  protected CoreExpressionPopupElement() {
  }
}
