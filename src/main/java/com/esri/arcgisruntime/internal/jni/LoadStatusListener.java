package com.esri.arcgisruntime.internal.jni;

/**
 * Told when the load status of a native loadable changes. Absent from the first commit; written
 * from its callers.
 */
public interface LoadStatusListener {

  void onLoadStatusChanged(LoadStatus2 loadStatus);
}
