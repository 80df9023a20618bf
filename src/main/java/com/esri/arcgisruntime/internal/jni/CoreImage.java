package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native image. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreImage {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeDispose(long handle);
  private static native long nativeCreate(int value, int value2, byte[] bytes);
  private static native long nativeGetBuffer(long handle);
  private static native long nativeCreate(byte[] bytes);
  private static native byte[] nativeGetEncodedBuffer(long handle);
  private static native int nativeGetWidth(long handle);
  private static native int nativeGetHeight(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreImage fromHandle(long handle) {
    CoreImage value = null;
    if (handle != 0) {
      value = new CoreImage();
      value.handle = handle;
    }
    return value;
  }

  protected CoreImage() {
  }

  public long getHandle() {
    return handle;
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public CoreImage(int value, int value2, byte[] bytes) {
    handle = nativeCreate(value, value2, bytes);
  }

  public CoreByteArray getBuffer() {
    return CoreByteArray.fromHandle(nativeGetBuffer(getHandle()));
  }

  public CoreImage(byte[] bytes) {
    handle = nativeCreate(bytes);
  }

  public static CoreImage fromPointer(long handle) {
    return fromHandle(handle);
  }

  public long getNativeHandle() {
    return handle;
  }

  public byte[] getEncodedBuffer() {
    return nativeGetEncodedBuffer(getHandle());
  }

  public int getWidth() {
    return nativeGetWidth(getHandle());
  }

  public int getHeight() {
    return nativeGetHeight(getHandle());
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
