/*
 * Wraps a native spatial reference that is created from one or two ints, or adopted from an
 * existing handle, and exposes its WKID and vertical WKID. Several aliases exist: fromNative and a
 * both delegate to fromHandle, and c, getNativeHandle and getHandle all return the same field. The
 * wrapper frees its native peer once, during finalization.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native spatial reference.
 */
public class CoreSpatialReference {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(int value);
  private static native long nativeCreate(int value, int value2);
  private static native int nativeGetWkid(long handle);
  private static native int nativeGetVerticalWkid(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSpatialReference fromHandle(long handle) {
    CoreSpatialReference value = null;
    if (handle != 0) {
      value = new CoreSpatialReference();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSpatialReference() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreSpatialReference fromNative(long handle) {
    return fromHandle(handle);
  }

  public static CoreSpatialReference a(long handle) {
    return fromHandle(handle);
  }

  public long c() {
    return handle;
  }

  public long getNativeHandle() {
    return handle;
  }

  public CoreSpatialReference(int value) {
    handle = nativeCreate(value);
  }

  public CoreSpatialReference(int value, int value2) {
    // The two-int form goes to a separate native overload from the one-int constructor above.
    handle = nativeCreate(value, value2);
  }

  public int getWkid() {
    return nativeGetWkid(getHandle());
  }

  public int getVerticalWkid() {
    return nativeGetVerticalWkid(getHandle());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        // Zeroing the handle after destroying it prevents a second finalize call from destroying
        // the native object twice.
        handle = 0;
      }
    } finally {
      // Because this sits in finally, super.finalize runs even if nativeDestroy throws.
      super.finalize();
    }
  }
}
