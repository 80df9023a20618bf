package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native layer scene properties.
 */
public class CoreLayerSceneProperties {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLayerSceneProperties fromHandle(long handle) {
    CoreLayerSceneProperties value = null;
    if (handle != 0) {
      value = new CoreLayerSceneProperties();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLayerSceneProperties() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreLayerSceneProperties a(long handle) {
    return fromHandle(handle);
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
