package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native hb_2. Absent from the first commit; written from its callers.
 */
public interface hb_2 {

  void a();
}
