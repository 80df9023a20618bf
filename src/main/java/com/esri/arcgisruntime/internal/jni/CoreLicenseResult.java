package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of the native result of setting a licence.
 */
public class CoreLicenseResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  private static native int nativeGetLicenseStatus(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLicenseResult fromHandle(long handle) {
    CoreLicenseResult value = null;
    if (handle != 0) {
      value = new CoreLicenseResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLicenseResult() {
  }

  public long getHandle() {
    return handle;
  }

  public LicenseStatus getLicenseStatus() {
    return LicenseStatus.fromValue(nativeGetLicenseStatus(getHandle()));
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
