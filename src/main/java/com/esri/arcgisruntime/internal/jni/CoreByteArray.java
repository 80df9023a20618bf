package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native byte array.
 */
public class CoreByteArray {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native byte[] nativeGetBytes(long handle);
  private static native void nativeDispose(long handle);
  private static native byte[] nativeGetData(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreByteArray fromHandle(long handle) {
    CoreByteArray value = null;
    if (handle != 0) {
      value = new CoreByteArray();
      value.handle = handle;
    }
    return value;
  }

  protected CoreByteArray() {
  }

  public long getHandle() {
    return handle;
  }

  public byte[] getBytes() {
    return nativeGetBytes(getHandle());
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public byte[] getData() {
    return nativeGetData(getHandle());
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
