package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing job. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoprocessingJob extends CoreJob {
  private static native long nativeGetParameters(long handle);
  private static native long nativeGetResult(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingJob fromHandle(long handle) {
    CoreGeoprocessingJob value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoprocessingJob() {
  }

  public CoreGeoprocessingParameters getParameters() {
    return CoreGeoprocessingParameters.fromHandle(nativeGetParameters(getHandle()));
  }

  public CoreGeoprocessingResult getResult() {
    return CoreGeoprocessingResult.fromHandle(nativeGetResult(getHandle()));
  }
}
