package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native contingent values result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreContingentValuesResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreContingentValuesResult fromHandle(long handle) {
    CoreContingentValuesResult value = null;
    if (handle != 0) {
      value = new CoreContingentValuesResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreContingentValuesResult() {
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

  private static native long nativeGetContingentValuesByFieldGroup(long handle);

  public CoreDictionary getContingentValuesByFieldGroup() {
    return CoreDictionary.fromHandle(nativeGetContingentValuesByFieldGroup(getHandle()));
  }

  private static native long nativeGetContingentValuesAllGroups(long handle);

  public CoreArray getContingentValuesAllGroups() {
    return CoreArray.fromHandle(nativeGetContingentValuesAllGroups(getHandle()));
  }
}
