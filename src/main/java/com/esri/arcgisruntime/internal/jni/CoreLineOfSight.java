package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native line of sight. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLineOfSight extends CoreAnalysis {
  private static native void nativeSetTargetVisibilityChangedCallback(long handle, TargetVisibilityChangedCallback targetVisibilityChangedCallback);
  private static native float nativeGetLineWidth();
  private static native long nativeGetObstructedColor();
  private static native long nativeGetVisibleColor();
  private static native void nativeSetLineWidth(float value);
  private static native int nativeGetTargetVisibility(long handle);
  private static native void nativeSetObstructedColor(long color);
  private static native void nativeSetVisibleColor(long color);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLineOfSight fromHandle(long handle) {
    CoreLineOfSight value = null;
    if (handle != 0) {
      value = new CoreLineOfSight();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLineOfSight() {
  }

  public void setTargetVisibilityChangedCallback(TargetVisibilityChangedCallback targetVisibilityChangedCallback) {
    nativeSetTargetVisibilityChangedCallback(getHandle(), targetVisibilityChangedCallback);
  }

  public static float getLineWidth() {
    return nativeGetLineWidth();
  }

  public static CoreColor getObstructedColor() {
    return CoreColor.fromHandle(nativeGetObstructedColor());
  }

  public static CoreColor getVisibleColor() {
    return CoreColor.fromHandle(nativeGetVisibleColor());
  }

  public static void setLineWidth(float value) {
    nativeSetLineWidth(value);
  }

  public LineOfSightTargetVisibility getTargetVisibility() {
    return LineOfSightTargetVisibility.fromValue(nativeGetTargetVisibility(getHandle()));
  }

  public static void setObstructedColor(CoreColor color) {
    nativeSetObstructedColor(color != null ? color.getHandle() : 0);
  }

  public static void setVisibleColor(CoreColor color) {
    nativeSetVisibleColor(color != null ? color.getHandle() : 0);
  }

}
