package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native request. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRequest {

  /**
   * Handle to the native peer object.
   */
  public long mHandle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetUrl(long handle);
  private static native long nativeGetParameters(long handle);
  private static native int nativeGetRequestType(long handle);
  private static native int nativeGetMethod(long handle);
  private static native long nativeGetRawBody(long handle);
  private static native String nativeGetContentType(long handle);
  private static native long nativeGetAttachments(long handle);
  private static native void nativeComplete(long handle, Object value, String value2, int value3, Exception exception);
  private static native int nativeGetHttpOperation(long handle);
  private static native void nativeSetResponse(long handle, Object value, String value2, int value3, Exception exception);
  private static native void nativeDispose(long handle);
  private static native String nativeGetQuery(long handle);
  private static native void nativeSetCancelRequestCallback(long handle, ActionCallback actionCallback);
  private static native void nativeA(long handle);
  private static native int nativeGetType(long handle);
  private static native boolean nativeIsCanceled(long handle);
  private static native void nativeComplete(long handle, byte[] bytes, String value, int value2, Throwable throwable);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRequest fromHandle(long handle) {
    CoreRequest value = null;
    if (handle != 0) {
      value = new CoreRequest();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreRequest() {
  }

  public long getHandle() {
    return mHandle;
  }

  public String getUrl() {
    return nativeGetUrl(getHandle());
  }

  public CoreDictionary getParameters() {
    return CoreDictionary.fromHandle(nativeGetParameters(getHandle()));
  }

  public RequestType getRequestType() {
    return RequestType.fromValue(nativeGetRequestType(getHandle()));
  }

  public HttpOperation getMethod() {
    return HttpOperation.fromValue(nativeGetMethod(getHandle()));
  }

  public CoreByteArray getRawBody() {
    return CoreByteArray.fromHandle(nativeGetRawBody(getHandle()));
  }

  public String getContentType() {
    return nativeGetContentType(getHandle());
  }

  public CoreArray getAttachments() {
    return CoreArray.fromHandle(nativeGetAttachments(getHandle()));
  }

  public HttpOperation getHttpOperation() {
    return HttpOperation.fromValue(nativeGetHttpOperation(getHandle()));
  }

  public void setResponse(Object value, String value2, int value3, Exception exception) {
    nativeSetResponse(getHandle(), value, value2, value3, exception);
  }

  public String getUri() {
    return getUrl();
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public String getQuery() {
    return nativeGetQuery(getHandle());
  }

  public void setCancelRequestCallback(ActionCallback actionCallback) {
    nativeSetCancelRequestCallback(getHandle(), actionCallback);
  }

  public String getURL() {
    return getUrl();
  }

  public static CoreRequest b(long handle) {
    return fromHandle(handle);
  }

  public void a() {
    nativeA(getHandle());
  }

  public String q() {
    return getUrl();
  }

  public RequestType getType() {
    return RequestType.fromValue(nativeGetType(getHandle()));
  }

  public String getRequestDetails() {
    return getUrl();
  }

  public String getResource() {
    return getUrl();
  }

  public boolean isCanceled() {
    return nativeIsCanceled(getHandle());
  }

  public void complete(byte[] bytes, String value, int value2, Throwable throwable) {
    nativeComplete(getHandle(), bytes, value, value2, throwable);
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

  public void setCancelListener(Runnable listener) {
    setCancelRequestCallback(listener::run);
  }
}
