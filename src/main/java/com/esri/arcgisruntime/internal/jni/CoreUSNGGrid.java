package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native usnggrid.
 */
public class CoreUSNGGrid extends CoreGrid {
  private static native int nativeGetLabelUnit(long handle);
  private static native long nativeCreate();
  private static native void nativeSetLabelUnit(long handle, int usngGridLabelUnit);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreUSNGGrid fromHandle(long handle) {
    CoreUSNGGrid value = null;
    if (handle != 0) {
      value = new CoreUSNGGrid();
      nativeDestroy(value.a);
      value.a = handle;
    }
    return value;
  }

  public UsngGridLabelUnit getLabelUnit() {
    return UsngGridLabelUnit.fromValue(nativeGetLabelUnit(b()));
  }

  public CoreUSNGGrid() {
    a = nativeCreate();
  }

  public void setLabelUnit(UsngGridLabelUnit usngGridLabelUnit) {
    nativeSetLabelUnit(b(), usngGridLabelUnit.getValue());
  }
}
