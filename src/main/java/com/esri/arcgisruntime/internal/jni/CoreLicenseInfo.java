package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native license info.
 */
public class CoreLicenseInfo {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeFromJson(String value);
  private static native String nativeToJson(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLicenseInfo fromHandle(long handle) {
    CoreLicenseInfo value = null;
    if (handle != 0) {
      value = new CoreLicenseInfo();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLicenseInfo() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreLicenseInfo(String value) {
    handle = nativeCreate(value);
  }

  public static CoreLicenseInfo fromJson(String value) {
    return CoreLicenseInfo.fromHandle(nativeFromJson(value));
  }

  public String toJson() {
    return nativeToJson(getHandle());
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
