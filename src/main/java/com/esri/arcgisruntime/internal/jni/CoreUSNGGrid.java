package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native usnggrid. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreUSNGGrid extends CoreGrid {
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreUSNGGrid fromHandle(long handle) {
    CoreUSNGGrid value = null;
    if (handle != 0) {
      value = new CoreUSNGGrid();
      value.a = handle;
    }
    return value;
  }

  public CoreUSNGGrid() {
    a = nativeCreate();
  }

  private static native int nativeGetLabelUnit(long handle);

  public UsngGridLabelUnit getLabelUnit() {
    return UsngGridLabelUnit.fromValue(nativeGetLabelUnit(getHandle()));
  }

  private static native void nativeSetLabelUnit(long handle, int value);

  public void setLabelUnit(UsngGridLabelUnit value) {
    nativeSetLabelUnit(getHandle(), value != null ? value.getValue() : -1);
  }
}
