package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native visibility changed callback.
 */
public interface CoreVisibilityChangedCallback {

  void onVisibilityChanged(boolean value);
}
