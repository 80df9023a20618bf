/*
 * Wraps a native symbol layer through a long handle and exposes its enabled and color-locked
 * flags. Each getter and setter passes the handle to a native call, so the flags live only on the
 * native side and no Java copy is kept.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native symbol layer.
 */
public class CoreSymbolLayer {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native boolean nativeIsColorLocked(long handle);
  private static native boolean nativeIsEnabled(long handle);
  private static native void nativeSetColorLocked(long handle, boolean value);
  private static native void nativeSetEnabled(long handle, boolean value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSymbolLayer fromHandle(long handle) {
    CoreSymbolLayer value = null;
    if (handle != 0) {
      value = new CoreSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSymbolLayer() {
  }

  public long getHandle() {
    return handle;
  }

  /**
   * Returns the same value as getHandle.
   */
  public long g() {
    return handle;
  }

  public boolean isColorLocked() {
    return nativeIsColorLocked(getHandle());
  }

  public boolean isEnabled() {
    return nativeIsEnabled(getHandle());
  }

  public void setColorLocked(boolean value) {
    nativeSetColorLocked(getHandle(), value);
  }

  public void setEnabled(boolean value) {
    nativeSetEnabled(getHandle(), value);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    // The handle is set to zero after the native destroy, so a second finalize does not free it
    // again; super.finalize runs even if the destroy throws.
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
