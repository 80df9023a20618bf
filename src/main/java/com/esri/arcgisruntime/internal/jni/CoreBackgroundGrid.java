package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native background grid. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreBackgroundGrid {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetColor(long handle);
  private static native long nativeGetGridLineColor(long handle);
  private static native float nativeGetGridLineWidth(long handle);
  private static native float nativeGetGridSize(long handle);
  private static native boolean nativeIsVisible(long handle);
  private static native void nativeSetGridLineWidth(long handle, float value);
  private static native void nativeSetGridSize(long handle, float value);
  private static native void nativeSetVisible(long handle, boolean value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreBackgroundGrid fromHandle(long handle) {
    CoreBackgroundGrid value = null;
    if (handle != 0) {
      value = new CoreBackgroundGrid();
      value.handle = handle;
    }
    return value;
  }

  protected CoreBackgroundGrid() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreBackgroundGrid fromPointer(long handle) {
    return fromHandle(handle);
  }

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
  }

  public CoreColor getGridLineColor() {
    return CoreColor.fromHandle(nativeGetGridLineColor(getHandle()));
  }

  public float getGridLineWidth() {
    return nativeGetGridLineWidth(getHandle());
  }

  public float getGridSize() {
    return nativeGetGridSize(getHandle());
  }

  public boolean isVisible() {
    return nativeIsVisible(getHandle());
  }

  public void setGridLineWidth(float value) {
    nativeSetGridLineWidth(getHandle(), value);
  }

  public void setGridSize(float value) {
    nativeSetGridSize(getHandle(), value);
  }

  public void setVisible(boolean value) {
    nativeSetVisible(getHandle(), value);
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
