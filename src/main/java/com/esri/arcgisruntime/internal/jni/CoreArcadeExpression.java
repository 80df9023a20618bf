package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arcade expression.
 */
public class CoreArcadeExpression {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcadeExpression fromHandle(long handle) {
    CoreArcadeExpression value = null;
    if (handle != 0) {
      value = new CoreArcadeExpression();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcadeExpression() {
  }

  public long getHandle() {
    return handle;
  }

  public long getNativeHandle() {
    return handle;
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
