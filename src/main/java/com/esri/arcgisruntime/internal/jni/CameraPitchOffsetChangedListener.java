package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native camera pitch offset changed listener. Absent from the first commit; written from its callers.
 */
public interface CameraPitchOffsetChangedListener {

  void invoke();
}
