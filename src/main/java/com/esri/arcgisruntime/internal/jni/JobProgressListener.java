package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native job progress listener. Absent from the first commit; written from its callers.
 */
public interface JobProgressListener {

  void onProgressChanged();
}
