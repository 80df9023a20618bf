package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native play callback.
 */
public interface PlayCallback {

  void onPlay();
}
