package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native base stretch renderer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreBaseStretchRenderer extends CoreRasterRenderer {
  private static native long nativeGetGammas(long handle);
  private static native boolean nativeGetEstimateStatistics(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreBaseStretchRenderer fromHandle(long handle) {
    CoreBaseStretchRenderer value = null;
    if (handle != 0) {
      value = new CoreBaseStretchRenderer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreBaseStretchRenderer() {
  }

  public CoreArray getGammas() {
    return CoreArray.fromHandle(nativeGetGammas(getHandle()));
  }

  public boolean getEstimateStatistics() {
    return nativeGetEstimateStatistics(getHandle());
  }
}
