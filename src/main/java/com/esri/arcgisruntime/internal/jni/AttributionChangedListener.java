package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native attribution changed listener.
 */
public interface AttributionChangedListener {

  void onAttributionChanged();
}
