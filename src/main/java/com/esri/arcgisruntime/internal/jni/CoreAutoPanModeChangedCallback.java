package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native auto pan mode changed callback. Absent from the first commit; written from its callers.
 */
public interface CoreAutoPanModeChangedCallback {

  void invoke(LocationDisplayAutoPanMode locationDisplayAutoPanMode);
}
