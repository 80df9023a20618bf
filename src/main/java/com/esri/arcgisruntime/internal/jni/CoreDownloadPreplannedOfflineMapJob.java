package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native download preplanned offline map job. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreDownloadPreplannedOfflineMapJob extends CoreJob {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDownloadPreplannedOfflineMapJob fromHandle(long handle) {
    CoreDownloadPreplannedOfflineMapJob value = null;
    if (handle != 0) {
      value = new CoreDownloadPreplannedOfflineMapJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDownloadPreplannedOfflineMapJob() {
  }

  private static native long nativeGetResult(long handle);

  public CoreDownloadPreplannedOfflineMapResult getResult() {
    return CoreDownloadPreplannedOfflineMapResult.fromHandle(nativeGetResult(getHandle()));
  }
}
