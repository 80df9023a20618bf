package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of the licence that the native runtime holds.
 */
public class CoreLicense {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  private static native int nativeGetLicenseLevel(long handle);

  private static native int nativeGetLicenseStatus(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLicense fromHandle(long handle) {
    CoreLicense value = null;
    if (handle != 0) {
      value = new CoreLicense();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLicense() {
  }

  public long getHandle() {
    return handle;
  }

  public LicenseLevel getLicenseLevel() {
    return LicenseLevel.fromValue(nativeGetLicenseLevel(getHandle()));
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
