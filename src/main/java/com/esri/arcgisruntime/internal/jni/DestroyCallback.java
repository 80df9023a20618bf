package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native destroy callback. Absent from the first commit; written from its callers.
 */
public interface DestroyCallback {

  void onDestroy();
}
