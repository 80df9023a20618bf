package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native kb_2. Absent from the first commit; written from its callers.
 */
public interface kb_2 {

  void a(boolean value);
}
