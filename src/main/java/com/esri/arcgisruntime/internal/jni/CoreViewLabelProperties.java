/*
 * Holds two native flags, animation enabled and labeling enabled. They are set through the
 * two-boolean constructor or later through the setters. The no-argument constructor creates a
 * native object without passing any flags.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native view label properties.
 */
public class CoreViewLabelProperties {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(boolean value, boolean value2);
  private static native boolean nativeIsAnimationEnabled(long handle);
  private static native boolean nativeIsLabelingEnabled(long handle);
  private static native void nativeSetAnimationEnabled(long handle, boolean value);
  private static native void nativeSetLabelingEnabled(long handle, boolean value);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreViewLabelProperties fromHandle(long handle) {
    CoreViewLabelProperties value = null;
    if (handle != 0) {
      value = new CoreViewLabelProperties();
      // The public no-argument constructor has already allocated a native object. That object is
      // destroyed here before the given handle replaces it; skipping this step would leak it.
      if (value.handle != 0) {
        nativeDestroy(value.handle);
      }
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreViewLabelProperties(boolean value, boolean value2) {
    handle = nativeCreate(value, value2);
  }

  public boolean isAnimationEnabled() {
    return nativeIsAnimationEnabled(getHandle());
  }

  public boolean isLabelingEnabled() {
    return nativeIsLabelingEnabled(getHandle());
  }

  public void setAnimationEnabled(boolean value) {
    nativeSetAnimationEnabled(getHandle(), value);
  }

  public void setLabelingEnabled(boolean value) {
    nativeSetLabelingEnabled(getHandle(), value);
  }

  /**
   * Unlike most peers here, this constructor is public and calls nativeCreate, which is why
   * fromHandle must free the handle it makes.
   */
  public CoreViewLabelProperties() {
    handle = nativeCreate();
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Zeroing the handle after destroying it keeps a repeated finalize from freeing it twice.
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
