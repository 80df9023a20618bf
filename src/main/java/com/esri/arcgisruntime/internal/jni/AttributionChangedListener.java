package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native attribution changed listener. Absent from the first commit; written from its callers.
 */
public interface AttributionChangedListener {

  void onAttributionChanged();
}
