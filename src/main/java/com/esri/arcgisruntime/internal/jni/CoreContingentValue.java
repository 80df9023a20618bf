package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native contingent value.
 */
public class CoreContingentValue {

  /**
   * Handle to the native peer object.
   */
  public long mHandle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreContingentValue fromHandle(long handle) {
    CoreContingentValue value = null;
    if (handle != 0) {
      value = new CoreContingentValue();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreContingentValue() {
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (mHandle != 0) {
        nativeDestroy(mHandle);
        mHandle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
