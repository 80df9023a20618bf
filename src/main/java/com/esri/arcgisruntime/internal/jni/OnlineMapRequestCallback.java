package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native online map request callback.
 */
public interface OnlineMapRequestCallback {


  void onRequest();
}
