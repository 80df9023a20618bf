package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native wb_2. Absent from the first commit; written from its callers.
 */
public interface wb_2 {

  void a();
}
