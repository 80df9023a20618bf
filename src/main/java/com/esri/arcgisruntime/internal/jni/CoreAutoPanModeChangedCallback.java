package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native auto pan mode changed callback.
 */
public interface CoreAutoPanModeChangedCallback {

  void invoke(LocationDisplayAutoPanMode locationDisplayAutoPanMode);
}
