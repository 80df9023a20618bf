package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native coded value domain. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreCodedValueDomain extends CoreDomain {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCodedValueDomain fromHandle(long handle) {
    CoreCodedValueDomain value = null;
    if (handle != 0) {
      value = new CoreCodedValueDomain();
      value.handle = handle;
    }
    return value;
  }

  protected CoreCodedValueDomain() {
  }

  private static native long nativeGetCodedValues(long handle);

  public CoreArray getCodedValues() {
    return CoreArray.fromHandle(nativeGetCodedValues(getHandle()));
  }
}
