package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native camera distance changed listener.
 */
public interface CameraDistanceChangedListener {

  void invoke();
}
