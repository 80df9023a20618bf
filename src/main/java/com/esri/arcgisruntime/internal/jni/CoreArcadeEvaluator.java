package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arcade evaluator. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcadeEvaluator implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetAttributesFromTableAsync(long handle, String value, long featureTable);
  private static native long nativeGetExpression(long handle);
  private static native int nativeGetProfile(long handle);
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

  public CoreArcadeProfile getProfile() {
    return CoreArcadeProfile.fromValue(nativeGetProfile(getHandle()));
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

  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);

  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);

  public void addLoadErrorListener(ErrorCallback2 errorCallback2) {
    nativeAddLoadErrorListener(getHandle(), errorCallback2);
  }

  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    nativeAddLoadStatusListener(getHandle(), loadStatusCallback);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }
}
