package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native p1_2. Absent from the first commit; written from its callers.
 */
public interface p1_2 {

  void invoke(long value, CoreElement element);
}
