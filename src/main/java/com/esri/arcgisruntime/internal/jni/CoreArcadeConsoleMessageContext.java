package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arcade console message context.
 */
public class CoreArcadeConsoleMessageContext {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeDispose(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcadeConsoleMessageContext fromHandle(long handle) {
    CoreArcadeConsoleMessageContext value = null;
    if (handle != 0) {
      value = new CoreArcadeConsoleMessageContext();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcadeConsoleMessageContext() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreArcadeConsoleMessageContext createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public void dispose() {
    nativeDispose(getHandle());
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
