package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native kmltour status changed listener. Absent from the first commit; written from its callers.
 */
public interface CoreKMLTourStatusChangedListener {

  void a(CoreKMLTourStatus tourStatus);
}
