package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native kmltour status changed listener.
 */
public interface CoreKMLTourStatusChangedListener {

  void a(CoreKMLTourStatus tourStatus);
}
