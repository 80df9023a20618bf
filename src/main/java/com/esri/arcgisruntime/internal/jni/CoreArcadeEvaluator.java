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
  private static native long nativeGetExpression(long handle);
  private static native long nativeGetProfileVariablesUsed(long handle);
  private static native boolean nativeIsStable(long handle);
  private static native long nativeCreate(long arcadeExpression, int arcadeProfile);
  private static native long nativeEvaluateAsync(long handle, long dictionary);
  private static native long nativeGetAttributesFromGeoElementAsync(long handle, String value, long geoElement);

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

  public CoreArcadeExpression getExpression() {
    return CoreArcadeExpression.fromHandle(nativeGetExpression(getHandle()));
  }

  public CoreArray getProfileVariablesUsed() {
    return CoreArray.fromHandle(nativeGetProfileVariablesUsed(getHandle()));
  }

  public boolean isStable() {
    return nativeIsStable(getHandle());
  }

  public CoreArcadeEvaluator(CoreArcadeExpression arcadeExpression, CoreArcadeProfile arcadeProfile) {
    handle = nativeCreate(arcadeExpression != null ? arcadeExpression.getHandle() : 0, arcadeProfile.getValue());
  }

  public CoreTask evaluateAsync(CoreDictionary dictionary) {
    return CoreTask.fromHandle(nativeEvaluateAsync(getHandle(), dictionary != null ? dictionary.getHandle() : 0));
  }

  public CoreTask getAttributesFromGeoElementAsync(String value, CoreGeoElement geoElement) {
    return CoreTask.fromHandle(nativeGetAttributesFromGeoElementAsync(getHandle(), value, geoElement != null ? geoElement.getHandle() : 0));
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

  private static native int nativeGetProfile(long handle);

  public CoreArcadeProfile getProfile() {
    return CoreArcadeProfile.fromValue(nativeGetProfile(getHandle()));
  }
}
