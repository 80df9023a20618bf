/*
 * Extends the core job wrapper with accessors for an offline map sync job: its result, geodatabase
 * delta infos, child jobs and portal items. Each accessor reads from native through the inherited
 * handle and wraps the pointer with the target class's fromPointer. The private constructor means
 * instances are made only by fromPointer, which returns null for a zero pointer.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreOfflineMapSyncJob extends CoreJob {

  private CoreOfflineMapSyncJob() {
  }

  private static native long nativeGetGeodatabaseDeltaInfos(long nativeHandle);

  private static native long nativeGetJobs(long nativeHandle);

  private static native long nativeGetPortalItems(long nativeHandle);

  private static native long nativeGetResult(long nativeHandle);

  public static CoreOfflineMapSyncJob fromPointer(long nativeHandle) {
    CoreOfflineMapSyncJob result = null;
    if (nativeHandle != 0) {
      result = new CoreOfflineMapSyncJob();
      // Frees any handle the inherited constructor may have set before the given pointer is stored
      // in the inherited handle field.
      long oldValue = result.getNativeHandle();
      if (oldValue != 0) {
        nativeDestroy(oldValue);
      }
      result.handle = nativeHandle;
    }
    return result;
  }

  public CoreOfflineMapSyncResult getResult() {
    long result = nativeGetResult(getNativeHandle());
    return CoreOfflineMapSyncResult.fromPointer(result);
  }

  public CoreArrayObservable getGeodatabaseDeltaInfos() {
    long result = nativeGetGeodatabaseDeltaInfos(getNativeHandle());
    // Delta infos, jobs and portal items all come back as CoreArrayObservable wrappers of fresh
    // native pointers.
    return CoreArrayObservable.fromPointer(result);
  }

  public CoreArrayObservable getJobs() {
    long result = nativeGetJobs(getNativeHandle());
    return CoreArrayObservable.fromPointer(result);
  }

  public CoreArrayObservable getPortalItems() {
    long result = nativeGetPortalItems(getNativeHandle());
    return CoreArrayObservable.fromPointer(result);
  }

}
