package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native array observable. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArrayObservable extends CoreVector {
  private static native void nativeSetElementAddedCallbackListener(long handle, ElementCallback elementCallback);
  private static native long nativeGetSize(long handle);
  private static native long nativeAt(long handle, long value);
  private static native boolean nativeIsEmpty(long handle);
  private static native void nativeSetElementAddedCallback(long handle, ElementCallback elementCallback);
  private static native void nativeA(long handle, ElementCallback elementCallback);
  private static native void nativeA(long handle, ElementListener elementListener);
  private static native void nativeA(long handle, p1_2 p1_2);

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

  public void a(p1_2 p1_2) {
    nativeA(getHandle(), p1_2);
  }
}
