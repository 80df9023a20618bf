package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native min max stretch parameters. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreMinMaxStretchParameters extends CoreStretchParameters {
  private static native long nativeGetMaxValues(long handle);
  private static native long nativeGetMinValues(long handle);
  private static native long nativeCreate(long vector, long vector2);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreMinMaxStretchParameters fromHandle(long handle) {
    CoreMinMaxStretchParameters value = null;
    if (handle != 0) {
      value = new CoreMinMaxStretchParameters();
      value.handle = handle;
    }
    return value;
  }

  protected CoreMinMaxStretchParameters() {
  }

  public CoreArray getMaxValues() {
    return CoreArray.fromHandle(nativeGetMaxValues(getHandle()));
  }

  public CoreArray getMinValues() {
    return CoreArray.fromHandle(nativeGetMinValues(getHandle()));
  }

  public CoreMinMaxStretchParameters(CoreVector vector, CoreVector vector2) {
    handle = nativeCreate(vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0);
  }
}
