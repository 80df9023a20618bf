package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native online map request callback. Absent from the first commit; written from its callers.
 */
public interface OnlineMapRequestCallback {


  void onRequest();
}
