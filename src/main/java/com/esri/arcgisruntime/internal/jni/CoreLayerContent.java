package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native layer content. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLayerContent {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetName(long handle);
  private static native boolean nativeCanChangeVisibility(long handle);
  private static native boolean nativeGetShowInLegend(long handle);
  private static native void nativeSetShowInLegend(long handle, boolean value);
  private static native boolean nativeIsVisible(long handle);
  private static native void nativeSetVisible(long handle, boolean value);
  private static native boolean nativeIsVisibleAtScale(long handle, double value);
  private static native long nativeGetSubLayerContents(long handle);
  private static native long nativeFetchLegendInfosAsync(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLayerContent fromHandle(long handle) {
    CoreLayerContent value = null;
    if (handle != 0) {
      value = new CoreLayerContent();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLayerContent() {
  }

  public long getHandle() {
    return handle;
  }

  public String getName() {
    return nativeGetName(getHandle());
  }

  public boolean canChangeVisibility() {
    return nativeCanChangeVisibility(getHandle());
  }

  public boolean getShowInLegend() {
    return nativeGetShowInLegend(getHandle());
  }

  public void setShowInLegend(boolean value) {
    nativeSetShowInLegend(getHandle(), value);
  }

  public boolean isVisible() {
    return nativeIsVisible(getHandle());
  }

  public void setVisible(boolean value) {
    nativeSetVisible(getHandle(), value);
  }

  public boolean isVisibleAtScale(double value) {
    return nativeIsVisibleAtScale(getHandle(), value);
  }

  public CoreVector getSubLayerContents() {
    return CoreVector.fromHandle(nativeGetSubLayerContents(getHandle()));
  }

  public CoreTask fetchLegendInfosAsync() {
    return CoreTask.fromHandle(nativeFetchLegendInfosAsync(getHandle()));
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
