/*
 * Wraps a native geoprocessing data-file parameter whose input file path, upload id and URL are
 * read and written through native getters and setters keyed by mHandle, the field inherited from
 * CoreGeoprocessingParameter. Instances come from the public constructors, which create a new
 * native object, or from fromHandle, which adopts an existing one through the private constructor.
 * fetchFile returns its native result as a CoreTask.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing data file.
 */
public class CoreGeoprocessingDataFile extends CoreGeoprocessingParameter {
  private static native void nativeSetRequestRequiredCallbackListener(long handle, RequestRequiredListener requestRequiredListener);
  private static native long nativeCreate(String value);
  private static native long nativeFetchFile(long handle, String value);
  private static native String nativeGetInputFilePath(long handle);
  private static native String nativeGetUploadId(long handle);
  private static native String nativeGetUrl(long handle);
  private static native void nativeSetInputFilePath(long handle, String value);
  private static native void nativeSetUploadId(long handle, String value);
  private static native void nativeSetUrl(long handle, String value);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingDataFile fromHandle(long handle) {
    CoreGeoprocessingDataFile value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingDataFile(handle);
    }
    return value;
  }

  public void setRequestRequiredCallbackListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredCallbackListener(getHandle(), requestRequiredListener);
  }

  public CoreGeoprocessingDataFile(String value) {
    mHandle = nativeCreate(value);
  }

  /**
   * The returned task handle is wrapped by CoreTask.fromHandle, so 0 becomes null; the string is
   * passed through unchanged.
   */
  public CoreTask fetchFile(String value) {
    return CoreTask.fromHandle(nativeFetchFile(getHandle(), value));
  }

  public String getInputFilePath() {
    return nativeGetInputFilePath(getHandle());
  }

  public String getUploadId() {
    return nativeGetUploadId(getHandle());
  }

  public String getUrl() {
    return nativeGetUrl(getHandle());
  }

  public void setInputFilePath(String value) {
    nativeSetInputFilePath(getHandle(), value);
  }

  public void setUploadId(String value) {
    nativeSetUploadId(getHandle(), value);
  }

  public void setUrl(String value) {
    nativeSetUrl(getHandle(), value);
  }

  public CoreGeoprocessingDataFile() {
    mHandle = nativeCreate();
  }

  /**
   * Adopts the handle without a native create call; the inherited finalize later destroys it.
   */
  private CoreGeoprocessingDataFile(long handle) {
    mHandle = handle;
  }
}
