package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native sync geodatabase job.
 */
public class CoreSyncGeodatabaseJob extends CoreJob {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSyncGeodatabaseJob fromHandle(long handle) {
    CoreSyncGeodatabaseJob value = null;
    if (handle != 0) {
      value = new CoreSyncGeodatabaseJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSyncGeodatabaseJob() {
  }
}
