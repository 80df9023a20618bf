package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native camera distance changed listener. Absent from the first commit; written from its callers.
 */
public interface CameraDistanceChangedListener {

  void invoke();
}
