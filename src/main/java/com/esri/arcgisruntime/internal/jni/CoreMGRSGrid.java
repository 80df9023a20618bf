package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native mgrsgrid. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreMGRSGrid extends CoreGrid {
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreMGRSGrid fromHandle(long handle) {
    CoreMGRSGrid value = null;
    if (handle != 0) {
      value = new CoreMGRSGrid();
      value.a = handle;
    }
    return value;
  }

  public CoreMGRSGrid() {
    a = nativeCreate();
  }

  private static native int nativeGetLabelUnit(long handle);

  public MgrsGridLabelUnit getLabelUnit() {
    return MgrsGridLabelUnit.fromValue(nativeGetLabelUnit(getHandle()));
  }

  private static native void nativeSetLabelUnit(long handle, int value);

  public void setLabelUnit(MgrsGridLabelUnit value) {
    nativeSetLabelUnit(getHandle(), value != null ? value.getValue() : -1);
  }
}
