package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native play callback. Absent from the first commit; written from its callers.
 */
public interface PlayCallback {

  void onPlay();
}
