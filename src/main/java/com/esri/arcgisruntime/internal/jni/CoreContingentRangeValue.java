package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native contingent range value. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreContingentRangeValue extends CoreContingentValue {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetMaxValue(long handle);
  private static native long nativeGetMinValue(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreContingentRangeValue fromHandle(long handle) {
    CoreContingentRangeValue value = null;
    if (handle != 0) {
      value = new CoreContingentRangeValue();
      value.handle = handle;
    }
    return value;
  }

  protected CoreContingentRangeValue() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreElement getMaxValue() {
    return CoreElement.fromHandle(nativeGetMaxValue(getHandle()));
  }

  public CoreElement getMinValue() {
    return CoreElement.fromHandle(nativeGetMinValue(getHandle()));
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
