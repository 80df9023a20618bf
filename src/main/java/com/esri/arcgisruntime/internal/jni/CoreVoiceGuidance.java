package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native voice guidance. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreVoiceGuidance {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeD(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVoiceGuidance fromHandle(long handle) {
    CoreVoiceGuidance value = null;
    if (handle != 0) {
      value = new CoreVoiceGuidance();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVoiceGuidance() {
  }

  public long getHandle() {
    return handle;
  }

  public String d() {
    return nativeD(getHandle());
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


  private static native int nativeE(long handle);

  public VoiceGuidanceType e() {
    return VoiceGuidanceType.fromValue(nativeE(getHandle()));
  }
}
