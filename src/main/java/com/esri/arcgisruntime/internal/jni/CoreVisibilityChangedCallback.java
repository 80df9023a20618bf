package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native visibility changed callback. Absent from the first commit; written from its callers.
 */
public interface CoreVisibilityChangedCallback {

  void onVisibilityChanged(boolean value);
}
