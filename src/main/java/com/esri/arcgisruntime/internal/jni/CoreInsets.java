/*
 * Four double values build a native insets object, and left, right and top can be read back, each
 * by a native call on the stored handle. Instances come from the constructor, from fromHandle, or
 * from fromPointer, which only delegates to fromHandle.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native insets.
 */
public class CoreInsets {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native double nativeGetLeft(long handle);
  private static native double nativeGetRight(long handle);
  private static native double nativeGetTop(long handle);
  private static native long nativeCreate(double value, double value2, double value3, double value4);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreInsets fromHandle(long handle) {
    CoreInsets value = null;
    if (handle != 0) {
      value = new CoreInsets();
      value.handle = handle;
    }
    return value;
  }

  protected CoreInsets() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreInsets fromPointer(long handle) {
    return fromHandle(handle);
  }

  public double getLeft() {
    return nativeGetLeft(getHandle());
  }

  public double getRight() {
    return nativeGetRight(getHandle());
  }

  public double getTop() {
    return nativeGetTop(getHandle());
  }

  public CoreInsets(double value, double value2, double value3, double value4) {
    // The four values reach native code in argument order with no checks here; the parameter names
    // do not tie any of them to left, right or top.
    handle = nativeCreate(value, value2, value3, value4);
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
