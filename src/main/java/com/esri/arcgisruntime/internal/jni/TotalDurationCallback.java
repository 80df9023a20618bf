package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native total duration callback. Absent from the first commit; written from its callers.
 */
public interface TotalDurationCallback {

  void a(double totalDuration);
}
