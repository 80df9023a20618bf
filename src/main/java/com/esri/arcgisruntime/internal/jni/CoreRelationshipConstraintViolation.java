package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native relationship constraint violation. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRelationshipConstraintViolation {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRelationshipConstraintViolation fromHandle(long handle) {
    CoreRelationshipConstraintViolation value = null;
    if (handle != 0) {
      value = new CoreRelationshipConstraintViolation();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRelationshipConstraintViolation() {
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
}
