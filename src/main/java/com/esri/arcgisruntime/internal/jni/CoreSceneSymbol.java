package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native scene symbol.
 */
public class CoreSceneSymbol extends CoreSymbol {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSceneSymbol fromHandle(long handle) {
    CoreSceneSymbol value = null;
    if (handle != 0) {
      value = new CoreSceneSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSceneSymbol() {
  }
}
