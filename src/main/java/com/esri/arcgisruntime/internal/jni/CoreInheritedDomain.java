package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native inherited domain. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreInheritedDomain extends CoreDomain {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreInheritedDomain fromHandle(long handle) {
    CoreInheritedDomain value = null;
    if (handle != 0) {
      value = new CoreInheritedDomain();
      value.handle = handle;
    }
    return value;
  }

  protected CoreInheritedDomain() {
  }
}
