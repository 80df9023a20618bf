package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native total duration callback.
 */
public interface TotalDurationCallback {

  void a(double totalDuration);
}
