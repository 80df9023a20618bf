/*
 * Wraps a native geoprocessing features parameter that can be built empty, from a CoreFeatureSet,
 * from a URL, or adopted from an existing handle via fromHandle. Each accessor forwards mHandle to
 * native code; handle results are wrapped by their own fromHandle factories, so features come back
 * as a CoreElement and a fetch as a CoreTask, each null when the native side returns 0.
 * canFetchOutputFeatures can be checked before calling fetchOutputFeatures.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing features.
 */
public class CoreGeoprocessingFeatures extends CoreGeoprocessingParameter {
  private static native void nativeSetRequestRequiredCallbackListener(long handle, RequestRequiredListener requestRequiredListener);
  private static native boolean nativeCanFetchOutputFeatures(long handle);
  private static native long nativeFetchOutputFeatures(long handle);
  private static native long nativeGetFeatures(long handle);
  private static native String nativeGetUrl(long handle);
  private static native void nativeSetUrl(long handle, String value);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingFeatures fromHandle(long handle) {
    CoreGeoprocessingFeatures value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingFeatures(handle);
    }
    return value;
  }

  /**
   * Adopts an existing handle without creating a native object; within this class only fromHandle
   * calls it.
   */
  private CoreGeoprocessingFeatures(long handle) {
    mHandle = handle;
  }

  public void setRequestRequiredCallbackListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredCallbackListener(getHandle(), requestRequiredListener);
  }

  public boolean canFetchOutputFeatures() {
    return nativeCanFetchOutputFeatures(getHandle());
  }

  public CoreTask fetchOutputFeatures() {
    return CoreTask.fromHandle(nativeFetchOutputFeatures(getHandle()));
  }

  public CoreElement getFeatures() {
    return CoreElement.fromHandle(nativeGetFeatures(getHandle()));
  }

  public String getUrl() {
    return nativeGetUrl(getHandle());
  }

  public void setUrl(String value) {
    nativeSetUrl(getHandle(), value);
  }

  public CoreGeoprocessingFeatures() {
    mHandle = nativeCreate();
  }

  private static native void nativeSetFeatures(long handle, long features);

  /**
   * A null feature set is passed as handle 0, the same as in the feature-set constructor.
   */
  public void setFeatures(CoreFeatureSet features) {
    nativeSetFeatures(getHandle(), features != null ? features.getHandle() : 0);
  }

  private static native long nativeCreateWithFeatureSet(long featureSet);

  public CoreGeoprocessingFeatures(CoreFeatureSet features) {
    mHandle = nativeCreateWithFeatureSet(features != null ? features.getHandle() : 0);
  }


  private static native long nativeCreateWithUrl(String url);

  /**
   * The URL string goes to the native create call unchanged; no check is made here for null or
   * empty.
   */
  public CoreGeoprocessingFeatures(String url) {
    mHandle = nativeCreateWithUrl(url);
  }
}
