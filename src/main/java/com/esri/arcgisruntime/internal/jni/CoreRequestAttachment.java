package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native request attachment. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRequestAttachment {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRequestAttachment fromHandle(long handle) {
    CoreRequestAttachment value = null;
    if (handle != 0) {
      value = new CoreRequestAttachment();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRequestAttachment() {
  }

  public long getHandle() {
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

  public String getName() {
    return nativeGetName(handle);
  }

  public String getFileName() {
    return nativeGetFileName(handle);
  }

  public String getContentType() {
    return nativeGetContentType(handle);
  }

  public byte[] getData() {
    return nativeGetData(handle);
  }

  private static native String nativeGetName(long handle);

  private static native String nativeGetFileName(long handle);

  private static native String nativeGetContentType(long handle);

  private static native byte[] nativeGetData(long handle);
}
