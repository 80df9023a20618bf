package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native estimate tile cache size job. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreEstimateTileCacheSizeJob extends CoreJob {
  private static native long nativeGetResult(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreEstimateTileCacheSizeJob fromHandle(long handle) {
    CoreEstimateTileCacheSizeJob value = null;
    if (handle != 0) {
      value = new CoreEstimateTileCacheSizeJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreEstimateTileCacheSizeJob() {
  }

  public CoreEstimateTileCacheSizeResult getResult() {
    return CoreEstimateTileCacheSizeResult.fromHandle(nativeGetResult(getHandle()));
  }
}
