package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native ogcfeature service. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreOGCFeatureService {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeGetCustomParameters(long handle);
  private static native long nativeGetServiceInfo(long handle);
  private static native String nativeGetUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreOGCFeatureService fromHandle(long handle) {
    CoreOGCFeatureService value = null;
    if (handle != 0) {
      value = new CoreOGCFeatureService();
      value.handle = handle;
    }
    return value;
  }

  protected CoreOGCFeatureService() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreOGCFeatureService(String value) {
    handle = nativeCreate(value);
  }

  public CoreDictionary getCustomParameters() {
    return CoreDictionary.fromHandle(nativeGetCustomParameters(getHandle()));
  }

  public CoreOGCFeatureServiceInfo getServiceInfo() {
    return CoreOGCFeatureServiceInfo.fromHandle(nativeGetServiceInfo(getHandle()));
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
}
