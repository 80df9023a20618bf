package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native camera pitch offset changed listener.
 */
public interface CameraPitchOffsetChangedListener {

  void invoke();
}
