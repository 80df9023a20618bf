package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native destroy callback.
 */
public interface DestroyCallback {

  void onDestroy();
}
