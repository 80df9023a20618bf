package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wfsservice. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWFSService {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native String nativeGetUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreWFSService fromHandle(long handle) {
    CoreWFSService value = null;
    if (handle != 0) {
      value = new CoreWFSService();
      value.handle = handle;
    }
    return value;
  }

  protected CoreWFSService() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreWFSService(String value) {
    handle = nativeCreate(value);
  }

  public String getUri() {
    return nativeGetUri(getHandle());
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

  private static native long nativeGetCustomParameters(long handle);

  public CoreDictionary getCustomParameters() {
    return CoreDictionary.fromHandle(nativeGetCustomParameters(getHandle()));
  }

  private static native long nativeGetServiceInfo(long handle);

  public CoreWFSServiceInfo getServiceInfo() {
    return CoreWFSServiceInfo.fromHandle(nativeGetServiceInfo(getHandle()));
  }
}
