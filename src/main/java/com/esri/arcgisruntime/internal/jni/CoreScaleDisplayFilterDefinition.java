package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native scale display filter definition.
 */
public class CoreScaleDisplayFilterDefinition extends CoreDisplayFilterDefinition {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreScaleDisplayFilterDefinition fromHandle(long handle) {
    CoreScaleDisplayFilterDefinition value = null;
    if (handle != 0) {
      value = new CoreScaleDisplayFilterDefinition();
      value.handle = handle;
    }
    return value;
  }

  protected CoreScaleDisplayFilterDefinition() {
  }

  public static CoreScaleDisplayFilterDefinition createCoreScaleDisplayFilterDefinitionFromHandle(long handle) {
    return fromHandle(handle);
  }
}
