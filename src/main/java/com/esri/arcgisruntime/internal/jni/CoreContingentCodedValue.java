package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native contingent coded value. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreContingentCodedValue extends CoreContingentValue {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreContingentCodedValue fromHandle(long handle) {
    CoreContingentCodedValue value = null;
    if (handle != 0) {
      value = new CoreContingentCodedValue();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreContingentCodedValue() {
  }

  private static native long nativeGetCodedValue(long handle);

  public CoreCodedValue getCodedValue() {
    return CoreCodedValue.fromHandle(nativeGetCodedValue(getHandle()));
  }
}
