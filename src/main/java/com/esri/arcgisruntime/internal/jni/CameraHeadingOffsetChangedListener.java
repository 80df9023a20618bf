package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native camera heading offset changed listener. Absent from the first commit; written from its callers.
 */
public interface CameraHeadingOffsetChangedListener {

  void run();
}
