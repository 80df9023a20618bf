package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native envelope result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreEnvelopeResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreEnvelopeResult fromHandle(long handle) {
    CoreEnvelopeResult value = null;
    if (handle != 0) {
      value = new CoreEnvelopeResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreEnvelopeResult() {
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

  private static native long nativeGetEnvelope(long handle);

  public CoreEnvelope getEnvelope() {
    return CoreEnvelope.fromHandle(nativeGetEnvelope(getHandle()));
  }
}
