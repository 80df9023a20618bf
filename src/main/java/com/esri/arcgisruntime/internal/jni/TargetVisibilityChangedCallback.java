package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native target visibility changed callback.
 */
public interface TargetVisibilityChangedCallback {

  void onTargetVisibilityChanged(LineOfSightTargetVisibility lineOfSightTargetVisibility);
}
