package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native job progress listener.
 */
public interface JobProgressListener {

  void onProgressChanged();
}
