package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native line of sight. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLineOfSight {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetTargetVisibilityChangedCallback(long handle, TargetVisibilityChangedCallback targetVisibilityChangedCallback);
  private static native float nativeGetLineWidth();
  private static native void nativeSetLineWidth(float value);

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

  public long getHandle() {
    return handle;
  }

  public void setTargetVisibilityChangedCallback(TargetVisibilityChangedCallback targetVisibilityChangedCallback) {
    nativeSetTargetVisibilityChangedCallback(getHandle(), targetVisibilityChangedCallback);
  }

  public static float getLineWidth() {
    return nativeGetLineWidth();
  }

  public static void setLineWidth(float value) {
    nativeSetLineWidth(value);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
