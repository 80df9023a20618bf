package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native contingent range value. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreContingentRangeValue extends CoreContingentValue {
  private static native long nativeGetMaxValue(long handle);
  private static native long nativeGetMinValue(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreContingentRangeValue fromHandle(long handle) {
    CoreContingentRangeValue value = null;
    if (handle != 0) {
      value = new CoreContingentRangeValue();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreContingentRangeValue() {
  }

  public CoreElement getMaxValue() {
    return CoreElement.fromHandle(nativeGetMaxValue(getHandle()));
  }

  public CoreElement getMinValue() {
    return CoreElement.fromHandle(nativeGetMinValue(getHandle()));
  }
}
