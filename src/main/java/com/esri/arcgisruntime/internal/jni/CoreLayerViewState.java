package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native layer view state.
 */
public class CoreLayerViewState {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeDispose(long handle);
  private static native int nativeGetStatus(long handle);
  private static native long nativeGetError(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLayerViewState fromHandle(long handle) {
    CoreLayerViewState value = null;
    if (handle != 0) {
      value = new CoreLayerViewState();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLayerViewState() {
  }

  public long getHandle() {
    return handle;
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public int getStatus() {
    return nativeGetStatus(getHandle());
  }

  public CoreError getError() {
    return CoreError.fromHandle(nativeGetError(getHandle()));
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
