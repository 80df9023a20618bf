package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native scale range display filter. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreScaleRangeDisplayFilter extends CoreDisplayFilter {
  private static native long nativeCreate(String value, String value2, double value3, double value4);
  private static native double nativeGetMaxScale(long handle);
  private static native double nativeGetMinScale(long handle);
  private static native void nativeSetMinScale(long handle, double value);
  private static native void nativeSetMaxScale(long handle, double value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreScaleRangeDisplayFilter fromHandle(long handle) {
    CoreScaleRangeDisplayFilter value = null;
    if (handle != 0) {
      value = new CoreScaleRangeDisplayFilter();
      value.handle = handle;
    }
    return value;
  }

  protected CoreScaleRangeDisplayFilter() {
  }

  public CoreScaleRangeDisplayFilter(String value, String value2, double value3, double value4) {
    handle = nativeCreate(value, value2, value3, value4);
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public void setMinScale(double value) {
    nativeSetMinScale(getHandle(), value);
  }

  public void setMaxScale(double value) {
    nativeSetMaxScale(getHandle(), value);
  }

  public static CoreScaleRangeDisplayFilter createCoreScaleRangeDisplayFilterFromHandle(long handle) {
    return fromHandle(handle);
  }

}
