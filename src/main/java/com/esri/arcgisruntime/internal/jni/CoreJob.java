package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native job. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreJob {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeStart(long handle);
  private static native void nativeCancel(long handle);
  private static native int nativeGetStatus(long handle);
  private static native int nativeGetProgress(long handle);
  private static native long nativeGetError(long handle);
  private static native void nativeSetStatusChangedCallback(long handle, JobStatusListener jobStatusListener);
  private static native void nativeSetProgressChangedCallback(long handle, JobProgressListener jobProgressListener);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreJob fromHandle(long handle) {
    CoreJob value = null;
    if (handle != 0) {
      value = new CoreJob();
      value.handle = handle;
    }
    return value;
  }

  protected CoreJob() {
  }

  public long getHandle() {
    return handle;
  }

  public long getNativeHandle() {
    return handle;
  }

  public void start() {
    nativeStart(getHandle());
  }

  public void cancel() {
    nativeCancel(getHandle());
  }

  public JobStatus getStatus() {
    return JobStatus.fromValue(nativeGetStatus(getHandle()));
  }

  public int getProgress() {
    return nativeGetProgress(getHandle());
  }

  public CoreError getError() {
    return CoreError.fromHandle(nativeGetError(getHandle()));
  }

  public void setStatusChangedCallback(JobStatusListener jobStatusListener) {
    nativeSetStatusChangedCallback(getHandle(), jobStatusListener);
  }

  public void setProgressChangedCallback(JobProgressListener jobProgressListener) {
    nativeSetProgressChangedCallback(getHandle(), jobProgressListener);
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
}
