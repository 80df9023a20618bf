package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native multipart. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreMultipart {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetParts(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreMultipart fromHandle(long handle) {
    CoreMultipart value = null;
    if (handle != 0) {
      value = new CoreMultipart();
      value.handle = handle;
    }
    return value;
  }

  protected CoreMultipart() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreImmutablePartCollection getParts() {
    return CoreImmutablePartCollection.fromNative(nativeGetParts(getHandle()));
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
