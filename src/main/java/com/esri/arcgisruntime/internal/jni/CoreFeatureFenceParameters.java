package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature fence parameters.
 */
public class CoreFeatureFenceParameters extends CoreFenceParameters {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFeatureFenceParameters fromHandle(long handle) {
    CoreFeatureFenceParameters value = null;
    if (handle != 0) {
      value = new CoreFeatureFenceParameters();
      value.nativeHandle = handle;
    }
    return value;
  }

  protected CoreFeatureFenceParameters() {
  }
}
