package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native target visibility changed callback. Absent from the first commit; written from its callers.
 */
public interface TargetVisibilityChangedCallback {

  void onTargetVisibilityChanged(LineOfSightTargetVisibility lineOfSightTargetVisibility);
}
