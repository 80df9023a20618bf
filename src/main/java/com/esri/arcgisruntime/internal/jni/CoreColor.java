package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native color.
 */
public class CoreColor {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFromArgb(int value);
  private static native int nativeToArgb(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreColor fromHandle(long handle) {
    CoreColor value = null;
    if (handle != 0) {
      value = new CoreColor();
      value.handle = handle;
    }
    return value;
  }

  protected CoreColor() {
  }

  public long getHandle() {
    return handle;
  }

  public long b() {
    return handle;
  }

  public static CoreColor a(long handle) {
    return fromHandle(handle);
  }

  public static CoreColor fromPointer(long handle) {
    return fromHandle(handle);
  }

  public static CoreColor fromArgb(int value) {
    return CoreColor.fromHandle(nativeFromArgb(value));
  }

  public int toArgb() {
    return nativeToArgb(getHandle());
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
