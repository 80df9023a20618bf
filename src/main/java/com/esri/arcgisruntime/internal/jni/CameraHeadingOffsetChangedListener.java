package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native camera heading offset changed listener.
 */
public interface CameraHeadingOffsetChangedListener {

  void run();
}
