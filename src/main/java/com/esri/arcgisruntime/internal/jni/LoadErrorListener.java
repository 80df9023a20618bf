package com.esri.arcgisruntime.internal.jni;

/**
 * Told when a native loadable is done loading, with its error or null. Absent from the first
 * commit; written from its callers.
 */
public interface LoadErrorListener {

  void onError(CoreError error);
}
