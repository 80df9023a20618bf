/*
 * Holds a native array handle and forwards size, element lookup, appending and disposal to native
 * functions keyed by that handle. The handle is set once, by fromHandle or by the ElementType
 * constructor, and finalize releases it with nativeDestroy while it is still non-zero.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native array.
 */
public class CoreArray {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetSize(long handle);
  private static native long nativeGetElement(long handle, int value);
  private static native void nativeDispose(long handle);
  private static native long nativeCreate(int elementType);
  private static native void nativeAdd(long handle, long element);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArray fromHandle(long handle) {
    CoreArray value = null;
    if (handle != 0) {
      value = new CoreArray();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArray() {
  }

  public long getHandle() {
    return handle;
  }

  public long getSize() {
    return nativeGetSize(getHandle());
  }

  public CoreElement getElement(int value) {
    // The element handle returned by native code is wrapped by CoreElement.fromHandle, so a zero
    // handle comes back as null.
    return CoreElement.fromHandle(nativeGetElement(getHandle(), value));
  }

  public void dispose() {
    // The handle field is left unchanged here, so finalize still passes the same value to
    // nativeDestroy later.
    nativeDispose(getHandle());
  }

  public static CoreArray c(long handle) {
    return fromHandle(handle);
  }

  public static CoreArray fromPointer(long handle) {
    return fromHandle(handle);
  }

  public long c() {
    return handle;
  }

  public long getNativeHandle() {
    return handle;
  }

  public static CoreArray createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public CoreArray(ElementType elementType) {
    // elementType must be non-null, because getValue is called on it directly and a null argument
    // throws NullPointerException.
    handle = nativeCreate(elementType.getValue());
  }

  public void add(CoreElement element) {
    // A null element is passed to native code as handle 0.
    nativeAdd(getHandle(), element != null ? element.getHandle() : 0);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        // Zeroing the handle makes a repeated finalize skip nativeDestroy.
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
