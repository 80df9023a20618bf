/*
 * Exposes a native error object to Java through a long handle: each accessor passes the handle to
 * a static native function and converts the result, with domain codes mapped through ErrorSource
 * and nested errors wrapped through fromHandle. The wrapper owns its handle and releases it in
 * finalize.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native error.
 */
public class CoreError {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native int nativeGetCode(long handle);
  private static native int nativeGetDomain(long handle);
  private static native String nativeGetMessage(long handle);
  private static native String nativeGetAdditionalMessage(long handle);
  private static native void nativeDispose(long handle);
  private static native Object nativeGetUserDefinedFailure(long handle);
  private static native Throwable nativeGetException(long handle);
  private static native long nativeA(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreError fromHandle(long handle) {
    CoreError value = null;
    if (handle != 0) {
      value = new CoreError();
      value.handle = handle;
    }
    return value;
  }

  protected CoreError() {
  }

  public long getHandle() {
    return handle;
  }

  /**
   * createFromHandle, a(long) and fromPointer all delegate to fromHandle, so each returns null for
   * 0 and otherwise a new wrapper that owns the handle.
   */
  public static CoreError createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public int getCode() {
    return nativeGetCode(getHandle());
  }

  public ErrorSource getDomain() {
    return ErrorSource.fromValue(nativeGetDomain(getHandle()));
  }

  public String getMessage() {
    return nativeGetMessage(getHandle());
  }

  public String getAdditionalMessage() {
    return nativeGetAdditionalMessage(getHandle());
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public Object getUserDefinedFailure() {
    return nativeGetUserDefinedFailure(getHandle());
  }

  public Throwable getException() {
    return nativeGetException(getHandle());
  }

  public static CoreError a(long handle) {
    return fromHandle(handle);
  }

  /**
   * Wraps the handle nativeA returns in a fresh CoreError, giving null when it returns 0; the new
   * wrapper then owns that handle and destroys it when finalized.
   */
  public CoreError a() {
    return CoreError.fromHandle(nativeA(getHandle()));
  }

  public static CoreError fromPointer(long handle) {
    return fromHandle(handle);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        // Zeroing the handle after destroying it keeps a repeated finalize call from destroying
        // the same native object twice.
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
