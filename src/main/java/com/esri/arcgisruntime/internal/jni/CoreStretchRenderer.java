package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native stretch renderer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreStretchRenderer extends CoreBaseStretchRenderer {
  private static native long nativeCreate(long stretchParameters, long vector, boolean value, long colorRamp);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreStretchRenderer fromHandle(long handle) {
    CoreStretchRenderer value = null;
    if (handle != 0) {
      value = new CoreStretchRenderer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreStretchRenderer() {
  }

  public CoreStretchRenderer(CoreStretchParameters stretchParameters, CoreVector vector, boolean value, CoreColorRamp colorRamp) {
    handle = nativeCreate(stretchParameters != null ? stretchParameters.getHandle() : 0, vector != null ? vector.getHandle() : 0, value, colorRamp != null ? colorRamp.getHandle() : 0);
  }
}
