package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native contingency constraint violation. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreContingencyConstraintViolation {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreContingencyConstraintViolation fromHandle(long handle) {
    CoreContingencyConstraintViolation value = null;
    if (handle != 0) {
      value = new CoreContingencyConstraintViolation();
      value.handle = handle;
    }
    return value;
  }

  protected CoreContingencyConstraintViolation() {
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

  private static native long nativeGetFieldGroup(long handle);

  public CoreFieldGroup getFieldGroup() {
    return CoreFieldGroup.fromHandle(nativeGetFieldGroup(getHandle()));
  }

  private static native int nativeGetType(long handle);

  public ContingencyConstraintViolationType getType() {
    return ContingencyConstraintViolationType.fromValue(nativeGetType(getHandle()));
  }
}
