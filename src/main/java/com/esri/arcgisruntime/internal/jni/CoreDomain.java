package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native domain. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreDomain {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFromJson(String value);
  private static native int nativeGetFieldType(long handle);
  private static native String nativeGetName(long handle);
  private static native long nativeGetUnknownJson(long handle);
  private static native long nativeGetUnsupportedJson(long handle);
  private static native String nativeToJson(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDomain fromHandle(long handle) {
    CoreDomain value = null;
    if (handle != 0) {
      value = new CoreDomain();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDomain() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreDomain fromJson(String value) {
    return CoreDomain.fromHandle(nativeFromJson(value));
  }

  public CoreFieldType getFieldType() {
    return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
  }

  public String getName() {
    return nativeGetName(getHandle());
  }

  public CoreDictionary getUnknownJson() {
    return CoreDictionary.fromHandle(nativeGetUnknownJson(getHandle()));
  }

  public CoreDictionary getUnsupportedJson() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJson(getHandle()));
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
