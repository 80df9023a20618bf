package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native colormap. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreColormap {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long vector);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreColormap fromHandle(long handle) {
    CoreColormap value = null;
    if (handle != 0) {
      value = new CoreColormap();
      value.handle = handle;
    }
    return value;
  }

  protected CoreColormap() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreColormap create(CoreVector vector) {
    return CoreColormap.fromHandle(nativeCreate(vector != null ? vector.getHandle() : 0));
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
