package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geotrigger notification info.
 */
public class CoreGeotriggerNotificationInfo {

  /**
   * Handle to the native peer object.
   */
  public long nativeHandle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeotriggerNotificationInfo fromHandle(long handle) {
    CoreGeotriggerNotificationInfo value = null;
    if (handle != 0) {
      value = new CoreGeotriggerNotificationInfo();
      value.nativeHandle = handle;
    }
    return value;
  }

  protected CoreGeotriggerNotificationInfo() {
  }

  public long getHandle() {
    return nativeHandle;
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (nativeHandle != 0) {
        nativeDestroy(nativeHandle);
        nativeHandle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
