package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arcade evaluator. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcadeEvaluator {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetAttributesFromTableAsync(long handle, String value, long featureTable);
  private static native String nativeGetExpression(long handle);
  private static native long nativeGetProfileVariablesUsed(long handle);
  private static native boolean nativeIsStable(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcadeEvaluator fromHandle(long handle) {
    CoreArcadeEvaluator value = null;
    if (handle != 0) {
      value = new CoreArcadeEvaluator();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcadeEvaluator() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreTask getAttributesFromTableAsync(String value, CoreFeatureTable featureTable) {
    return CoreTask.fromHandle(nativeGetAttributesFromTableAsync(getHandle(), value, featureTable != null ? featureTable.getHandle() : 0));
  }

  public String getExpression() {
    return nativeGetExpression(getHandle());
  }

  public CoreArray getProfileVariablesUsed() {
    return CoreArray.fromHandle(nativeGetProfileVariablesUsed(getHandle()));
  }

  public boolean isStable() {
    return nativeIsStable(getHandle());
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
