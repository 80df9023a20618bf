package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gisfeature service info.
 */
public class CoreArcGISFeatureServiceInfo {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISFeatureServiceInfo fromHandle(long handle) {
    CoreArcGISFeatureServiceInfo value = null;
    if (handle != 0) {
      value = new CoreArcGISFeatureServiceInfo();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISFeatureServiceInfo() {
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
}
