package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native vector. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreVector extends CoreArray {
  private static native void nativeDispose(long handle);
  private static native void nativeSetElementAddedCallback(long handle, ElementCallback elementCallback);
  private static native long nativeCreate(int elementType);
  private static native void nativeAdd(long handle, long element);
  private static native long nativeGetSize(long handle);
  private static native long nativeAt(long handle, long value);
  private static native void nativeInsert(long handle, long value, long element);
  private static native void nativeRemoveAt(long handle, long value);
  private static native void nativeRemoveAll(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreVector fromHandle(long handle) {
    CoreVector value = null;
    if (handle != 0) {
      value = new CoreVector();
      value.handle = handle;
    }
    return value;
  }

  protected CoreVector() {
  }

  public static CoreVector createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public long f() {
    return handle;
  }

  public static CoreVector b(long handle) {
    return fromHandle(handle);
  }

  public void setElementAddedCallback(ElementCallback elementCallback) {
    nativeSetElementAddedCallback(getHandle(), elementCallback);
  }

  public static CoreVector fromPointer(long handle) {
    return fromHandle(handle);
  }

  public CoreVector(ElementType elementType) {
    handle = nativeCreate(elementType.getValue());
  }

  public void add(CoreElement element) {
    nativeAdd(getHandle(), element != null ? element.getHandle() : 0);
  }

  public long getSize() {
    return nativeGetSize(getHandle());
  }

  public CoreElement at(long value) {
    return CoreElement.fromHandle(nativeAt(getHandle(), value));
  }

  public void insert(long value, CoreElement element) {
    nativeInsert(getHandle(), value, element != null ? element.getHandle() : 0);
  }

  public void removeAt(long value) {
    nativeRemoveAt(getHandle(), value);
  }

  public void removeAll() {
    nativeRemoveAll(getHandle());
  }
}
