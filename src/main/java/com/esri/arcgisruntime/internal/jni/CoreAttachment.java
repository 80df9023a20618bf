/*
 * Exposes an attachment's metadata (name, content type, id, size) and starts retrieval of its
 * data, each by passing the stored handle to a native function. fetchDataAsync returns a CoreTask
 * wrapper for the pending fetch, and hasFetchedData reports the native flag. finalize destroys the
 * native object once, while the handle is still non-zero.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native attachment.
 */
public class CoreAttachment {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFetchDataAsync(long handle);
  private static native String nativeGetContentType(long handle);
  private static native long nativeGetId(long handle);
  private static native String nativeGetName(long handle);
  private static native long nativeGetSize(long handle);
  private static native boolean nativeHasFetchedData(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreAttachment fromHandle(long handle) {
    // A zero handle gives null; any other value is adopted by the new wrapper.
    CoreAttachment value = null;
    if (handle != 0) {
      value = new CoreAttachment();
      value.handle = handle;
    }
    return value;
  }

  protected CoreAttachment() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreTask fetchDataAsync() {
    // A zero task handle from native code becomes null, so callers must check for it.
    return CoreTask.fromHandle(nativeFetchDataAsync(getHandle()));
  }

  public String getContentType() {
    return nativeGetContentType(getHandle());
  }

  public long getId() {
    return nativeGetId(getHandle());
  }

  public String getName() {
    return nativeGetName(getHandle());
  }

  public long getSize() {
    return nativeGetSize(getHandle());
  }

  public boolean hasFetchedData() {
    return nativeHasFetchedData(getHandle());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        // Zeroing the handle keeps a second finalize call from destroying the same native object
        // again.
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
