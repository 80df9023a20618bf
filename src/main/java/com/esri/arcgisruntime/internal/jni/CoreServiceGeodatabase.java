package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native service geodatabase. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreServiceGeodatabase {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetServiceUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreServiceGeodatabase fromHandle(long handle) {
    CoreServiceGeodatabase value = null;
    if (handle != 0) {
      value = new CoreServiceGeodatabase();
      value.handle = handle;
    }
    return value;
  }

  protected CoreServiceGeodatabase() {
  }

  public long getHandle() {
    return handle;
  }

  public String getServiceUri() {
    return nativeGetServiceUri(getHandle());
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
