package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native iterator. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreIterator {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native boolean nativeHasNext(long handle);
  private static native long nativeNext(long handle);
  private static native void nativeDispose(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreIterator fromHandle(long handle) {
    CoreIterator value = null;
    if (handle != 0) {
      value = new CoreIterator();
      value.handle = handle;
    }
    return value;
  }

  protected CoreIterator() {
  }

  public long getHandle() {
    return handle;
  }

  public boolean hasNext() {
    return nativeHasNext(getHandle());
  }

  public CoreElement next() {
    return CoreElement.fromHandle(nativeNext(getHandle()));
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
