/*
 * Wraps a native geodatabase-generation job handle and adds one thing to what CoreJob provides:
 * reading the job's result as a CoreGeodatabase.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreGenerateGeodatabaseJob extends CoreJob {
  private static native long nativeGetResult(long j);

  private CoreGenerateGeodatabaseJob() {
  }

  /**
   * Returns null for a zero handle; otherwise creates a wrapper, destroys any handle the inherited
   * constructor may have set, and adopts j.
   */
  public static CoreGenerateGeodatabaseJob fromHandle(long j) {
    CoreGenerateGeodatabaseJob coreGenerateGeodatabaseJob;
    if (j != 0) {
      coreGenerateGeodatabaseJob = new CoreGenerateGeodatabaseJob();
      if (coreGenerateGeodatabaseJob.handle != 0) {
        CoreJob.nativeDestroy(coreGenerateGeodatabaseJob.handle);
      }
      coreGenerateGeodatabaseJob.handle = j;
    } else {
      coreGenerateGeodatabaseJob = null;
    }
    return coreGenerateGeodatabaseJob;
  }

  public CoreGeodatabase getGeodatabase() {
    // Asks the native job for its result handle again on every call and passes it straight to
    // CoreGeodatabase.fromHandle.
    return CoreGeodatabase.fromHandle(nativeGetResult(getHandle()));
  }
}
