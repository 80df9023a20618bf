package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native contingent values definition. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreContingentValuesDefinition {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetFieldGroups(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreContingentValuesDefinition fromHandle(long handle) {
    CoreContingentValuesDefinition value = null;
    if (handle != 0) {
      value = new CoreContingentValuesDefinition();
      value.handle = handle;
    }
    return value;
  }

  protected CoreContingentValuesDefinition() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreArray getFieldGroups() {
    return CoreArray.fromHandle(nativeGetFieldGroups(getHandle()));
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
