/*
 * Wraps a native background grid whose colours, line width, grid size and visibility are read and
 * written through native calls keyed by the handle. Colour getters wrap returned handles with
 * CoreColor.fromHandle, and colour setters pass 0 for null. Each peer owns its native object and
 * releases it in finalize.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native background grid.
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
  private static native long nativeCreate();
  private static native long nativeCreate(long color, long color2, float value, float value2);
  private static native void nativeSetColor(long handle, long color);
  private static native void nativeSetGridLineColor(long handle, long color);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreBackgroundGrid fromHandle(long handle) {
    // The no-argument constructor used here already allocates a native grid through nativeCreate,
    // so that object is destroyed before the handle is replaced; skipping the destroy would leave
    // it unreachable and never released. For example, fromHandle(7) creates a grid, destroys it,
    // then keeps handle 7.
    CoreBackgroundGrid value = null;
    if (handle != 0) {
      value = new CoreBackgroundGrid();
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  /**
   * Behaves exactly as fromHandle, including null for 0.
   */
  public static CoreBackgroundGrid fromPointer(long handle) {
    return fromHandle(handle);
  }

  public CoreColor getColor() {
    // A zero colour handle from native code comes back as null.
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

  public CoreBackgroundGrid() {
    handle = nativeCreate();
  }

  public CoreBackgroundGrid(CoreColor color, CoreColor color2, float value, float value2) {
    // Null colours are sent as handle 0; the two floats go to native code unchanged.
    handle = nativeCreate(color != null ? color.getHandle() : 0, color2 != null ? color2.getHandle() : 0, value, value2);
  }

  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public void setGridLineColor(CoreColor color) {
    nativeSetGridLineColor(getHandle(), color != null ? color.getHandle() : 0);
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
