package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native array observable. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArrayObservable {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetElementAddedCallbackListener(long handle, ElementCallback elementCallback);
  private static native long nativeGetSize(long handle);
  private static native long nativeAt(long handle, long value);
  private static native boolean nativeIsEmpty(long handle);
  private static native void nativeSetElementAddedCallback(long handle, ElementCallback elementCallback);
  private static native void nativeA(long handle, ElementCallback elementCallback);
  private static native void nativeA(long handle, ElementListener elementListener);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArrayObservable fromHandle(long handle) {
    CoreArrayObservable value = null;
    if (handle != 0) {
      value = new CoreArrayObservable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArrayObservable() {
  }

  public long getHandle() {
    return handle;
  }

  public void setElementAddedCallbackListener(ElementCallback elementCallback) {
    nativeSetElementAddedCallbackListener(getHandle(), elementCallback);
  }

  public long getSize() {
    return nativeGetSize(getHandle());
  }

  public CoreElement at(long value) {
    return CoreElement.fromHandle(nativeAt(getHandle(), value));
  }

  public boolean isEmpty() {
    return nativeIsEmpty(getHandle());
  }

  public void setElementAddedCallback(ElementCallback elementCallback) {
    nativeSetElementAddedCallback(getHandle(), elementCallback);
  }

  public static CoreArrayObservable fromPointer(long handle) {
    return fromHandle(handle);
  }

  public static CoreArrayObservable d(long handle) {
    return fromHandle(handle);
  }

  public void a(ElementCallback elementCallback) {
    nativeA(getHandle(), elementCallback);
  }

  public void a(ElementListener elementListener) {
    nativeA(getHandle(), elementListener);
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

  private static native void nativeSetElementRemovedCallback(long handle, Object callback);

  public void a(p1_2 elementRemovedCallback) {
    nativeSetElementRemovedCallback(getHandle(), elementRemovedCallback);
  }
}
