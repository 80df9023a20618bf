package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native mgrsgrid.
 */
public class CoreMGRSGrid extends CoreGrid {
  private static native int nativeGetLabelUnit(long handle);
  private static native long nativeCreate();
  private static native void nativeSetLabelUnit(long handle, int mgrsGridLabelUnit);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreMGRSGrid fromHandle(long handle) {
    CoreMGRSGrid value = null;
    if (handle != 0) {
      value = new CoreMGRSGrid(handle);
      value.a = handle;
    }
    return value;
  }

  public MgrsGridLabelUnit getLabelUnit() {
    return MgrsGridLabelUnit.fromValue(nativeGetLabelUnit(b()));
  }

  public CoreMGRSGrid() {
    a = nativeCreate();
  }

  private CoreMGRSGrid(long handle) {
    a = handle;
  }

  public void setLabelUnit(MgrsGridLabelUnit mgrsGridLabelUnit) {
    nativeSetLabelUnit(b(), mgrsGridLabelUnit.getValue());
  }
}
