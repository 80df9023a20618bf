package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wmtslayer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWMTSLayer {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value, String value2);
  private static native long nativeCreate(String value, String value2, String value3);
  private static native String nativeLayerId(long handle);
  private static native long nativeCustomParameters(long handle);
  private static native String nativeUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreWMTSLayer fromHandle(long handle) {
    CoreWMTSLayer value = null;
    if (handle != 0) {
      value = new CoreWMTSLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreWMTSLayer() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreWMTSLayer(String value, String value2) {
    handle = nativeCreate(value, value2);
  }

  public CoreWMTSLayer(String value, String value2, String value3) {
    handle = nativeCreate(value, value2, value3);
  }

  public String layerId() {
    return nativeLayerId(getHandle());
  }

  public CoreDictionary customParameters() {
    return CoreDictionary.fromHandle(nativeCustomParameters(getHandle()));
  }

  public String uri() {
    return nativeUri(getHandle());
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
