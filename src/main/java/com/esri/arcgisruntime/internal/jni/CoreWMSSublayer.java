package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wmssublayer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWMSSublayer extends CoreLayerContent {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeInfo(long handle);
  private static native String nativeCurrentStyle(long handle);
  private static native void nativeSetCurrentStyle(long handle, String value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreWMSSublayer fromHandle(long handle) {
    CoreWMSSublayer value = null;
    if (handle != 0) {
      value = new CoreWMSSublayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreWMSSublayer() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreWMSLayerInfo info() {
    return CoreWMSLayerInfo.fromHandle(nativeInfo(getHandle()));
  }

  public String currentStyle() {
    return nativeCurrentStyle(getHandle());
  }

  public void setCurrentStyle(String value) {
    nativeSetCurrentStyle(getHandle(), value);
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
