package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native manual display filter definition.
 */
public class CoreManualDisplayFilterDefinition extends CoreDisplayFilterDefinition {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreManualDisplayFilterDefinition fromHandle(long handle) {
    CoreManualDisplayFilterDefinition value = null;
    if (handle != 0) {
      value = new CoreManualDisplayFilterDefinition();
      value.handle = handle;
    }
    return value;
  }

  protected CoreManualDisplayFilterDefinition() {
  }

  public static CoreManualDisplayFilterDefinition createCoreManualDisplayFilterDefinitionFromHandle(long handle) {
    return fromHandle(handle);
  }
}
